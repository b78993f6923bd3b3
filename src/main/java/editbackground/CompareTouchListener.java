/*
 * Drives a press-and-hold compare gesture on the edit-background screen. While a finger is down,
 * the preview is in its comparing state and the compare button looks pressed; lifting or
 * cancelling restores both. Only the down event is logged to analytics.
 */
package editbackground;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CompareTouchListener implements View.OnTouchListener {
    public final EditBackgroundFragment $tmp0;

    public CompareTouchListener(EditBackgroundFragment editBackgroundFragment) {
        this.$tmp0 = editBackgroundFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditBackgroundFragment fragment = this.$tmp0;
        // masked action: 0 = down, 1 = up, 3 = cancel
        int action = motionEvent.getAction() & 0xff;
        // Moves and other actions change nothing, so the comparison lasts for the whole hold.
        if (action != 0) {
            // Cancel is handled like up, so a gesture taken over by a parent view still ends the
            // comparison.
            if (action == 1 || action == 3) {
                FragmentEditBackgroundBinding previewBinding = fragment.getBinding();
                // The binding is null once the fragment's view is gone; checkNotNull then throws
                // instead of skipping.
                Intrinsics.checkNotNull(previewBinding);
                previewBinding.previewView.setComparing(false);
                FragmentEditBackgroundBinding buttonBinding = fragment.getBinding();
                Intrinsics.checkNotNull(buttonBinding);
                buttonBinding.compareButton.setPressed(false);
            }
        } else {
            FragmentEditBackgroundBinding previewBinding = fragment.getBinding();
            Intrinsics.checkNotNull(previewBinding);
            previewBinding.previewView.setComparing(true);
            FragmentEditBackgroundBinding buttonBinding = fragment.getBinding();
            Intrinsics.checkNotNull(buttonBinding);
            buttonBinding.compareButton.setPressed(true);
            Bundle bundle = new Bundle();
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_COMPARE", bundle);
        }
        // Returning true for every event, down included, keeps this view receiving the rest of the
        // gesture, and the up handling depends on that.
        return true;
    }
}
