/*
 * On click, closes the announcement dialog held in target, then runs the dialog's dismiss callback
 * if one is set.
 */
package app.listeners;

import android.view.View;

import app.popup.AnnouncementDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1: the anime announcement's primary action (closes it, then its dismiss callback). */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AnnouncementDialogFragment dialog = (AnnouncementDialogFragment) target;
        dialog.dismiss();
        // The field is read at click time. When it is null, no callback was registered and the
        // click only dismisses the dialog.
        Function0<Unit> callback = dialog.onDismissListener;
        if (callback != null) {
            callback.invoke();
        }
    }
}
