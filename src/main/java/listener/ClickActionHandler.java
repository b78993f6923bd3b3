package listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.popup.ErrorPopupDialogFragment;
import app.popup.ShareAppDialog;

/**
 * Kind 1: the info popup's go-to-settings row (closes the popup, opens the system settings).
 * Kind 2: the share popup's exit row (closes the popup).
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 casts target to ShareAppDialog; a target of another type throws
        // ClassCastException.
        switch (kind) {
            case 1: {
                ErrorPopupDialogFragment popup = (ErrorPopupDialogFragment) target;
                popup.dismiss();
                // NEW_TASK lets the settings screen start from a context that is not an activity.
                popup.requireContext().startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            default:
                ((ShareAppDialog) target).dismiss();
        }
    }
}
