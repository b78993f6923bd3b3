/*
 * Handles the confirm dialog's button: it dismisses the dialog and, if the confirmed action was
 * saving the image, starts the save through the view model.
 */
package editbackground;

import android.app.Dialog;

import dialog.DialogAction;
import dialog.DialogType;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class DialogDismissHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditBackgroundFragment this$0;
    public final DialogType dialogType;

    public DialogDismissHandler(EditBackgroundFragment editBackgroundFragment, DialogType dialogType) {
        super(1);
        this.this$0 = editBackgroundFragment;
        this.dialogType = dialogType;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog dialog = (Dialog) obj;
        if (dialog != null) {
            dialog.dismiss();
        }
        EditBackgroundFragment fragment = this.this$0;
        // dialogType must be a DialogType.Confirm, or this cast throws. Actions other than
        // SaveImage only close the dialog.
        DialogAction action = ((DialogType.Confirm) this.dialogType).action;
        if (action instanceof EditBackgroundViewModel.Action.SaveImage) {
            fragment.getViewModel().saveImage();
        }
        return kotlin.Unit.INSTANCE;
    }
}
