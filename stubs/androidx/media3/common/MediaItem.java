// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    /**
     * Only the URI is kept. In Media3 it sits in localConfiguration beside the media ID and other
     * settings.
     */
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }
}
