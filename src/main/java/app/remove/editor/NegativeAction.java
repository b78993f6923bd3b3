/*
 * Callback for cancelling the revert popup. It only logs a cancel event with the screen session id
 * (an empty string when none is set) and changes no editor state, so the image stays as it was.
 */
package app.remove.editor;

import android.os.Bundle;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class NegativeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity this$0;

    public NegativeAction(RemoveObjectActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke() {
        String sessionId = this.this$0.getScreenSessionId();
        new Bundle();
        Bundle param = new Bundle();
        param.putString("session_id", sessionId != null ? sessionId : "");
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("POPUP_REVERT_CLICK_CANCEL", param);
        return kotlin.Unit.INSTANCE;
    }
}
