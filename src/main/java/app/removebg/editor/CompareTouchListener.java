/*
 * Touch handler for the compare control. A press shows the editor view's original image layer and
 * marks the compare button pressed; lifting or cancelling hides the layer and clears the button,
 * so the original shows only while a finger is down. Each press also logs an analytics event with
 * an empty bundle.
 */
package app.removebg.editor;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import viewbinding.EditorBinding;

public final class CompareTouchListener implements View.OnTouchListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public CompareTouchListener(RemoveBackgroundMainEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        // Masking with 0xff keeps the action code and drops the pointer index, so a second
        // finger's 0x0105 becomes 5 and matches neither branch; moves (2) are ignored as well.
        int action = motionEvent.getAction() & 0xff;
        if (action != 0) {
            // ACTION_UP or ACTION_CANCEL: hide the original image again
            if (action == 1 || action == 3) {
                EditorBinding binding = fragment.binding;
                // The binding is re-read and asserted before each use, so a touch arriving after
                // it is cleared throws NullPointerException.
                Intrinsics.checkNotNull(binding);
                binding.editorView.binding.originalImageView.setVisibility(View.GONE);
                EditorBinding binding1 = fragment.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.compareButton.setPressed(false);
            }
        } else {
            // ACTION_DOWN: show the original image while pressed
            EditorBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.editorView.binding.originalImageView.setVisibility(View.VISIBLE);
            EditorBinding binding1 = fragment.binding;
            Intrinsics.checkNotNull(binding1);
            binding1.compareButton.setPressed(true);
            Bundle bundle = new Bundle();
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_RESULT_CLICK_COMPARE", bundle);
        }
        // Returning true consumes every event, including ones that change nothing, so this view
        // keeps receiving the rest of the gesture after the down.
        return true;
    }
}
