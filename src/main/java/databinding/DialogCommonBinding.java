/*
 * Holds dialog_common's views as the caller passes them in: an icon, a title, content text and two
 * buttons under a LinearLayout root. Nothing is inflated or looked up here.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Binding of layout dialog_common.
 */
public final class DialogCommonBinding {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final AppCompatButton vPrimary;
    public final AppCompatButton vSecondary;

    /**
     * Content comes before title in the arguments, and both are TextViews, so swapping them still
     * compiles.
     */
    public DialogCommonBinding(LinearLayout rootView0, ImageView ivIcon1, TextView tvContent2, TextView tvTitle3, AppCompatButton vPrimary4, AppCompatButton vSecondary5) {
        this.rootView = rootView0;
        this.ivIcon = ivIcon1;
        this.tvContent = tvContent2;
        this.tvTitle = tvTitle3;
        this.vPrimary = vPrimary4;
        this.vSecondary = vSecondary5;
    }
}
