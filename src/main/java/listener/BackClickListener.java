/*
 * A click casts target to the announcement dialog, dismisses it, and then runs its confirm
 * callback.
 */
package listener;

import android.view.View;

import app.popup.RemoveBackgroundAnnouncementDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2: the remove-background announcement's arrow (closes it, then its confirm callback). */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RemoveBackgroundAnnouncementDialog dialog = (RemoveBackgroundAnnouncementDialog) target;
        // The dialog is dismissed before the callback runs.
        dialog.dismiss();
        Function0<Unit> callback = dialog.onConfirmCallback;
        // With no callback set, the click only closes the dialog.
        if (callback != null) {
            callback.invoke();
        }
    }
}
