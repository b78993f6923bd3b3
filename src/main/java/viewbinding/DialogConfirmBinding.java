package viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of layout dialog_confirm.
 */
public final class DialogConfirmBinding {
    /**
     * Stores the views of the confirm dialog, which a caller has already found: the title, the
     * content and two actions.
     */
    public final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vCancel;
    public final LinearLayout vConfirm;

    /**
     * tvCancel1 through tvTitle4 are four TextViews, and vCancel5 and vConfirm6 are two
     * LinearLayouts, so an argument swapped within either group still compiles. The numeric suffix
     * on each name is its position.
     */
    public DialogConfirmBinding(LinearLayout root0, TextView tvCancel1, TextView tvConfirm2, TextView tvContent3, TextView tvTitle4, LinearLayout vCancel5, LinearLayout vConfirm6) {
        this.root = root0;
        this.tvCancel = tvCancel1;
        this.tvConfirm = tvConfirm2;
        this.tvContent = tvContent3;
        this.tvTitle = tvTitle4;
        this.vCancel = vCancel5;
        this.vConfirm = vConfirm6;
    }
}
