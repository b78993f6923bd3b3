// Stand-in for androidx.media3:media3-common (ExoPlayer, not served): a media item's metadata,
// which the app only hands on to a Player.Listener.
package androidx.media3.common;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();

    private MediaMetadata() {
    }
}
