// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/** Shows the player's video; this stand-in has no playback controls to show or hide. */
public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;
    private boolean controllerAutoShow = true;
    private boolean controllerVisible;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (this.player instanceof ExoPlayer) ((ExoPlayer) this.player).setVideoSurfaceHolder(null);
        this.player = player;
        if (player instanceof ExoPlayer) {
            SurfaceHolder holder = surfaceView.getHolder();
            ((ExoPlayer) player).setVideoSurfaceHolder(holder);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        this.controllerAutoShow = controllerAutoShow;
    }

    public boolean getControllerAutoShow() {
        return controllerAutoShow;
    }

    /**
     * Only sets the flag isControllerFullyVisible reads; unlike Media3, nothing is shown, and
     * auto-show has no effect.
     */
    public void showController() {
        controllerVisible = true;
    }

    public void hideController() {
        controllerVisible = false;
    }

    public boolean isControllerFullyVisible() {
        return controllerVisible;
    }
}
