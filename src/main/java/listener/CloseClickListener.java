/*
 * Closes the remove-background announcement dialog on a tap, then runs its cancel callback if one
 * is set.
 */
package listener;

import android.view.View;

import app.popup.RemoveBackgroundAnnouncementDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 2: the remove-background announcement's close button (closes it, then its cancel callback). */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a RemoveBackgroundAnnouncementDialog, or this cast throws on the tap.
        RemoveBackgroundAnnouncementDialog dialog = (RemoveBackgroundAnnouncementDialog) target;
        dialog.dismiss();
        Function0<Unit> callback = dialog.onCancelCallback;
        // With no callback set, the tap only closes the dialog.
        if (callback != null) {
            callback.invoke();
        }
    }
}
