/*
 * Supplies the retry action for an error popup on the enhance screen: the label comes from the
 * watch-again string, and onAction asks the activity to watch again and then dismisses the dialog.
 */
package enhance.handlers;

import android.app.Dialog;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

import app.popup.DialogCallback;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDialogCallback implements DialogCallback {
    public final EnhanceImageActivity activity;

    public RetryDialogCallback(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public String getLabel() {
        String string = this.activity.getString(R.string.popup_error_btn_watch_again);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_error_btn_watch_again)");
        return string;
    }

    @Override
    public void onAction(Dialog dialog) {
        EnhanceImageActivity enhanceImageActivity = this.activity;
        int i = EnhanceImageActivity.REQUEST_CODE;
        // watchAgain runs first, so it is triggered even when no dialog is passed.
        enhanceImageActivity.watchAgain();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
