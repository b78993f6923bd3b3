/*
 * Handles the switch between lasso and brush selection. It logs which mode the user picked, tagged
 * with the screen session id, then sets the drawing view's lassoMode flag to match.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class LassoModeChangeHandler extends Lambda implements Function1 {
    public final RemoveObjectActivity this$0;

    public LassoModeChangeHandler(RemoveObjectActivity $receiver) {
        super(1);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke(Object o) {
        boolean isLasso = (Boolean) o;
        String str = "";
        if (isLasso) {
            String sessionId = this.this$0.getScreenSessionId();
            new Bundle();
            Bundle param = new Bundle();
            // A null session id is sent as an empty string, so the parameter is present in both
            // events.
            param.putString("session_id", sessionId != null ? sessionId : str);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_MANUAL_CLICK_LASSO", param);
        } else if (!isLasso) {
            String sessionId2 = this.this$0.getScreenSessionId();
            new Bundle();
            Bundle param2 = new Bundle();
            param2.putString("session_id", sessionId2 != null ? sessionId2 : str);
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_MANUAL_CLICK_BRUSH", param2);
        }
        // The flag is set after logging in either mode. The editor's inner drawing view is cast to
        // SnapDrawingView, which must be its actual type or the cast throws ClassCastException.
        RemoveObjectBinding removeObjectBinding = this.this$0.binding;
        ((SnapDrawingView) removeObjectBinding.editorView.binding.drawingView).lassoMode = isLasso;
        return Unit.INSTANCE;
    }
}
