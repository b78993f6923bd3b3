/*
 * Stores the views of the enhance-mode sheet, which a caller has already found. These are the
 * close button, the chosen image, and the free and pro option layouts with the pro title and
 * subtitle.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of action_select_enhance_mode_dialog (the enhance-mode sheet).
 */
public final class SelectEnhanceModeBinding {
    public final ScrollView root;
    public final ImageButton ibClose;
    public final AppCompatImageView ivSelectedImage;
    public final LinearLayout layoutFree;
    public final ConstraintLayout layoutPro;
    public final TextView tvProSubtitle;
    public final TextView tvProTitle;

    /**
     * The root is a ScrollView, so the sheet's content can scroll. tvProSubtitle and tvProTitle
     * share a type, and their order here is subtitle then title, so a caller that passes them
     * title first compiles but swaps the texts.
     */
    public SelectEnhanceModeBinding(ScrollView root, ImageButton ibClose, AppCompatImageView ivSelectedImage,
            LinearLayout layoutFree, ConstraintLayout layoutPro, TextView tvProSubtitle, TextView tvProTitle) {
        this.root = root;
        this.ibClose = ibClose;
        this.ivSelectedImage = ivSelectedImage;
        this.layoutFree = layoutFree;
        this.layoutPro = layoutPro;
        this.tvProSubtitle = tvProSubtitle;
        this.tvProTitle = tvProTitle;
    }
}
