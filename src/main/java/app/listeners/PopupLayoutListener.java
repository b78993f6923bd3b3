/*
 * Keeps owner.M0 placed against a view whose size changes: a resize while M0 is showing calls
 * owner.s() and then M0.update. A change of position alone does nothing.
 */
package app.listeners;

import android.view.View;

import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 owner;

    public PopupLayoutListener(androidx.media3.ui.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c_2 controlView = this.owner;
        Objects.requireNonNull(controlView);
        // Reposition the visible popup when the anchor's size changes.
        if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && controlView.M0.isShowing()) {
            controlView.s();
            // For example, an owner width of 1080, an M0 width of 400 and an O0 of 24 give x =
            // 656; y is always the negative of M0's height plus O0.
            int x = controlView.getWidth() - controlView.M0.getWidth() - controlView.O0;
            int y = -controlView.M0.getHeight() - controlView.O0;
            controlView.M0.update(view, x, y, -1, -1);
        }
    }
}
