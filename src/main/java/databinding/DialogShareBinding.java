/*
 * Holds dialog_share's views exactly as the caller hands them in. Nothing is inflated or looked up
 * here.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout dialog_share.
 */
public final class DialogShareBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnShare;
    public final ImageView ivShareImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvShareBody;
    public final TextView tvShareTitle;

    /**
     * Arguments follow the fields' order: root, close, exit, share, image, cancel, confirm, body,
     * title. Swapping two of the same type, such as the two LinearLayouts or any of the four
     * TextViews, still compiles but binds the wrong view.
     */
    public DialogShareBinding(ConstraintLayout rootView0, ImageButton btnClose1, LinearLayout btnExit2, LinearLayout btnShare3, ImageView ivShareImage4, TextView tvCancel5, TextView tvConfirm6, TextView tvShareBody7, TextView tvShareTitle8) {
        this.rootView = rootView0;
        this.btnClose = btnClose1;
        this.btnExit = btnExit2;
        this.btnShare = btnShare3;
        this.ivShareImage = ivShareImage4;
        this.tvCancel = tvCancel5;
        this.tvConfirm = tvConfirm6;
        this.tvShareBody = tvShareBody7;
        this.tvShareTitle = tvShareTitle8;
    }
}
