package app.remove.editor;

import android.os.Bundle;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Logs the Other tab click with the current session ID; an empty string stands in when there is
 * none.
 */
public final class OtherTabAnalyticsAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity activity;

    public OtherTabAnalyticsAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(0);
    }

    @Override
    public Object c() {
        String sessionId = this.activity.getSessionId();
        new Bundle();
        Bundle bundle = new Bundle();
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_CLICK_TAB_OTHER", bundle);
        return pi.l_2.a;
    }
}
