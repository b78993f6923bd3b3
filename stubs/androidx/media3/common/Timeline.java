// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.common;

/** The player's list of media items; here one window per item set. */
public final class Timeline {
    private final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCount() {
        return windowCount;
    }
}
