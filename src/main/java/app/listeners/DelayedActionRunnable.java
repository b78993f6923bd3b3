package app.listeners;

import android.widget.FrameLayout;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * target is stored as a FrameLayout, but each kind casts it. Kind 0 needs
     * androidx.media3.ui.c_2, and any other kind needs a IxveLioPadView.
     */
    public DelayedActionRunnable(FrameLayout frameLayout, int kind) {
        this.kind = kind;
        this.target = frameLayout;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((androidx.media3.ui.c_2) obj).q();
                return;
            default:
                IxveLioPadView ixveLioPadView = (IxveLioPadView) obj;
                int padState = IxveLioPadView.DEFAULT_STATE;
                z.d_2.h(ixveLioPadView, "this$0");
                // Redraws using the pad's current displayState when the runnable fires.
                ixveLioPadView.updateDisplay(ixveLioPadView.displayState);
                return;
        }
    }
}
