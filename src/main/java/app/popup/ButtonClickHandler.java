/*
 * On click, logs the share popup's close event to Firebase Analytics with an empty bundle, then
 * closes the ShareAppDialog held in target.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/** Kind 1: the share popup's close button (logs POPUP_SHARE_APP_CLICK_CLOSE, then closes it). */
public final class ButtonClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ShareAppDialog dialog = (ShareAppDialog) target;
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SHARE_APP_CLICK_CLOSE", new Bundle());
        // The state-loss variant still closes the dialog after the host has saved its state, where
        // a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
    }
}
