/*
 * Stores the views of the exit dialog, which a caller has already found: the close, cancel and
 * exit actions, the title and the native ad.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ixvelio.app.remove.customview.NativeAdView;

/**
 * Binding of layout dialog_exit_app (the exit dialog).
 */
public final class ExitDialogBinding {
    public final ConstraintLayout root;
    public final LinearLayout btnCancel;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final NativeAdView nativeAd;
    public final TextView title;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    /**
     * btnCancel1 and btnExit3 are both LinearLayouts, and title5, tvCancel6 and tvConfirm7 are all
     * TextViews, so a swap inside either group compiles. Each name's suffix is its position.
     */
    public ExitDialogBinding(ConstraintLayout root0, LinearLayout btnCancel1, ImageButton btnClose2, LinearLayout btnExit3, NativeAdView nativeAd4, TextView title5, TextView tvCancel6, TextView tvConfirm7) {
        this.root = root0;
        this.btnCancel = btnCancel1;
        this.btnClose = btnClose2;
        this.btnExit = btnExit3;
        this.nativeAd = nativeAd4;
        this.title = title5;
        this.tvCancel = tvCancel6;
        this.tvConfirm = tvConfirm7;
    }
}
