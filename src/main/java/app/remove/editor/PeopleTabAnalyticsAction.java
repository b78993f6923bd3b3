/*
 * Logs the EDITOR_CLICK_TAB_PEOPLE analytics event with the current session id and returns Unit.
 * No editor state is read or changed apart from the session id.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class PeopleTabAnalyticsAction extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public PeopleTabAnalyticsAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String sessionId = this.activity.getSessionId();
        new Bundle();
        Bundle bundle = new Bundle();
        // A null session id is sent as an empty string, so the session_id key is always present.
        bundle.putString("session_id", sessionId == null ? "" : sessionId);
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_CLICK_TAB_PEOPLE", bundle);
        return Unit.INSTANCE;
    }
}
