/*
 * Reacts to brush-size slider changes in the remove-object editor. Given whether the slider is
 * active and a width, it either hides the preview, or shows a square preview of that size, applies
 * the width to the editor's brush and logs an analytics event tagged with the screen session id
 * (an empty string when there is none).
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.ViewGroup;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class BrushSizeChangeHandler extends Lambda implements Function2 {
    public final RemoveObjectActivity this$0;

    public BrushSizeChangeHandler(RemoveObjectActivity $receiver) {
        super(2);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The first argument arrives boxed as a Boolean and the second as any Number, truncated to
        // an int width, so 42.7 becomes 42.
        boolean isSelected = (Boolean) o;
        int width = ((Number) o1).intValue();
        if (isSelected) {
            RemoveObjectBinding removeObjectBinding = this.this$0.binding;
            removeObjectBinding.brushSizePreview.setVisibility(0);
            // The width is written to both dimensions so the preview stays square, and
            // setLayoutParams is needed for the new size to be laid out before the redraw.
            ViewGroup.LayoutParams layoutParams = this.this$0.binding.brushSizePreview.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            this.this$0.binding.brushSizePreview.setLayoutParams(layoutParams);
            this.this$0.binding.brushSizePreview.invalidate();
            this.this$0.binding.editorView.setBrushSize(width);
            String sessionId = this.this$0.getScreenSessionId();
            new Bundle();
            Bundle param = new Bundle();
            param.putString("session_id", sessionId != null ? sessionId : "");
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_MANUAL_BRUSH_CLICK_SLIDER", param);
        } else {
            RemoveObjectBinding removeObjectBinding2 = this.this$0.binding;
            removeObjectBinding2.brushSizePreview.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
