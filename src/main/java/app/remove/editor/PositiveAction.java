/*
 * Callback for confirming the revert popup. It logs a revert event with the screen session id,
 * then starts the view model's revert work on a background coroutine and returns at once without
 * waiting for it to finish.
 */
package app.remove.editor;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class PositiveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity this$0;

    public PositiveAction(RemoveObjectActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override
    public Object invoke() {
        String sessionId = this.this$0.getScreenSessionId();
        new Bundle();
        Bundle param = new Bundle();
        param.putString("session_id", sessionId != null ? sessionId : "");
        // Lazily creates the shared analytics instance
        if (AnalyticsKt.instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance, while the outer check skips locking once the
            // instance exists.
            synchronized (AnalyticsKt.lock) {
                if (AnalyticsKt.instance == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        analytics.logEvent("POPUP_REVERT_CLICK_REVERT", param);
        // The work runs on the IO dispatcher in viewModelScope, so it is cancelled when the view
        // model is cleared rather than being tied to this activity.
        ObjectEraseViewModel viewModel = this.this$0.getViewModel();
        // Runs the revert in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RevertCoroutine(viewModel, null));
        return kotlin.Unit.INSTANCE;
    }
}
