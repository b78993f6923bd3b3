/*
 * Closes the confirm dialog when its cancel row is tapped, then runs the dialog's cancel callback
 * if one is set.
 */
package listeners;

import android.view.View;

import app.popup.ConfirmDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 1: the confirm dialog's cancel row (closes it, then its cancel callback). */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a ConfirmDialogFragment; any other object makes this cast throw on the
        // tap.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) target;
        dialog.dismiss();
        Function0<Unit> callback = dialog.onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
