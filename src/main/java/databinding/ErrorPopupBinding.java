/*
 * Holds error_popup's views as passed in: an image, title and content text, and a go-to-settings
 * row under a ConstraintLayout root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout error_popup.
 */
public final class ErrorPopupBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgMain;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vGoSetting;

    /**
     * Content comes before title here, and both are TextViews, so a swap still compiles.
     */
    public ErrorPopupBinding(ConstraintLayout rootView0, ImageView imgMain1, TextView tvContent2, TextView tvTitle3, LinearLayout vGoSetting4) {
        this.rootView = rootView0;
        this.imgMain = imgMain1;
        this.tvContent = tvContent2;
        this.tvTitle = tvTitle3;
        this.vGoSetting = vGoSetting4;
    }
}
