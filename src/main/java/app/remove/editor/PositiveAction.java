package app.remove.editor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Revert-popup confirm handler: logs the click with the screen session id, then starts the revert
 * in the view model's scope.
 */
public final class PositiveAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity this$0;

    public PositiveAction(RemoveObjectActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override
    public Object c() {
        String sessionId = this.this$0.getScreenSessionId();
        new Bundle();
        Bundle param = new Bundle();
        // A missing session id is sent as an empty string, so the parameter is always present.
        param.putString("session_id", sessionId != null ? sessionId : "");
        // Lazily creates the shared analytics instance
        if (nd.a_2.a == null) {
            synchronized (nd.a_2.b) {
                // Checked again under the lock so two racing callers create only one instance.
                if (nd.a_2.a == null) {
                    hd.d_2 firebaseApp = hd.d_2.b();
                    nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = nd.a_2.a;
        analytics.logEvent("POPUP_REVERT_CLICK_REVERT", param);
        ObjectEraseViewModel viewModel = this.this$0.getViewModel();
        // Runs the revert in the view model's scope
        com.airbnb.epoxy.a0_2.c(a1.e_2.B(viewModel), mj.r0_2.c, 0, new RevertCoroutine(viewModel, null), 2, null);
        return pi.l_2.a;
    }
}
