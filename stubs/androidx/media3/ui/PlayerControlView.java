// Stand-in for AndroidX Media3 UI (androidx.media3:media3-ui 1.x, not served): PlayerControlView with the
// member the app's merged click listener (app.listeners.PhotoPickerClickListener kind 0) calls, the
// full-screen button click (private in the library; its R8 output reached it from that listener).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Playback controls; this stand-in has only the full-screen toggle. */
public class PlayerControlView extends FrameLayout {
    /** Told when the full-screen button switches full-screen mode. */
    public interface OnFullScreenModeChangedListener {
        void onFullScreenModeChanged(boolean isFullScreen);
    }

    private OnFullScreenModeChangedListener onFullScreenModeChangedListener;
    private boolean isFullScreen;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFullScreenModeChangedListener(OnFullScreenModeChangedListener listener) {
        onFullScreenModeChangedListener = listener;
    }

    /** The full-screen button's click: flips full-screen mode and tells the listener. */
    public void onFullScreenButtonClicked(View view) {
        isFullScreen = !isFullScreen;
        if (onFullScreenModeChangedListener != null) {
            onFullScreenModeChangedListener.onFullScreenModeChanged(isFullScreen);
        }
    }
}
