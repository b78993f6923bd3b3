/*
 * Supplies the cancel action for a popup over the enhance screen: getLabel returns the common
 * cancel string, and onAction closes the given dialog and then finishes the activity.
 */
package enhance.handlers;

import android.app.Dialog;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

import app.popup.DialogCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogCallback implements DialogCallback {
    public final EnhanceImageActivity activity;

    public CancelDialogCallback(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    @Override
    public String getLabel() {
        String string = this.activity.getString(R.string.common_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_cancel)");
        return string;
    }

    @Override
    public void onAction(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // This runs even when dialog is null, so the screen still closes when there is no dialog
        // to dismiss.
        this.activity.finish();
    }
}
