/*
 * Lets the user hold the compare button to see the unedited image. Pressing shows the original in
 * the editor view and marks the button pressed, and lifting or cancelling restores the edited view
 * and unpresses the button. Each press also logs a compare event to Firebase Analytics with an
 * empty bundle. The activity's binding is read before each use and must be initialised, or a
 * Kotlin uninitialised-property exception is thrown.
 */
package app.zalvonor;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import viewbinding.ZalvoNorBinding;

public final class CompareTouchListener implements View.OnTouchListener {
    public final ZalvoNorActivity activity;

    public CompareTouchListener(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZalvoNorActivity activity = this.activity;
        int action = motionEvent.getAction();
        // Masking with 0xFF drops the pointer index and leaves the action, where 0 is down, 1 is
        // up and 3 is cancel. Moves and other actions do nothing.
        switch(action & 0xFF) {
            case 0:
                ZalvoNorBinding downBinding = activity.binding;
                if (downBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                downBinding.editorView.toggleOriginalView(true);
                downBinding = activity.binding;
                if (downBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                downBinding.compareButton.setPressed(true);
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("SKY_EDITOR_CLICK_COMPARE", bundle);
                break;
            case 1:
            case 3:
                ZalvoNorBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.editorView.toggleOriginalView(false);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.compareButton.setPressed(false);
                break;
        }

        // Every event is consumed, so this view keeps receiving the gesture through to its up or
        // cancel.
        return true;
    }
}
