// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
