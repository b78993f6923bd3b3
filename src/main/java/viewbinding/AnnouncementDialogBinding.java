/*
 * Stores the views of the announcement dialog, which a caller has already found, in the order the
 * constructor receives them.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of layout remove_bg_announcement_dialog; the root is passed twice (root and its own view).
 */
public final class AnnouncementDialogBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final ImageButton ibClose;
    public final LottieAnimationView layoutImage;
    public final TextView tvMessage;
    public final TextView vPrimary;

    /**
     * Parameters match by position, and each name's numeric suffix is its index. tvMessage5 and
     * vPrimary6 are both TextViews, so swapping them compiles but puts the message on the other
     * view.
     */
    public AnnouncementDialogBinding(ConstraintLayout root0, ImageView arrow1, ConstraintLayout root2, ImageButton ibClose3, LottieAnimationView layoutImage4, TextView tvMessage5, TextView vPrimary6) {
        this.root = root0;
        this.arrow = arrow1;
        this.ibClose = ibClose3;
        this.layoutImage = layoutImage4;
        this.tvMessage = tvMessage5;
        this.vPrimary = vPrimary6;
    }
}
