/*
 * Stores the views of the rating dialog, which a caller has already found: five star buttons, a
 * star animation, the title and body texts, the rate and exit actions, the close button and a
 * native ad.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import ixvelio.app.remove.customview.NativeAdView;

/**
 * Binding of layout dialog_rating.
 */
public final class RatingDialogBinding {
    public final ConstraintLayout root;
    public final ImageButton btnClose;
    public final LinearLayout btnExit;
    public final LinearLayout btnRate;
    public final ImageView btnStar1;
    public final ImageView btnStar2;
    public final ImageView btnStar3;
    public final ImageView btnStar4;
    public final ImageView btnStar5;
    public final LottieAnimationView lottieStar;
    public final NativeAdView nativeAd;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvRatingBody;
    public final TextView tvRatingTitle;

    /**
     * Each name's trailing number is its position and not part of the name. For example, btnStar14
     * is btnStar1 at position 4 and btnStar58 is btnStar5 at position 8. All five stars are
     * ImageViews, so a swap among them compiles but puts a star in the wrong place.
     */
    public RatingDialogBinding(ConstraintLayout root0, ImageButton btnClose1, LinearLayout btnExit2, LinearLayout btnRate3, ImageView btnStar14, ImageView btnStar25, ImageView btnStar36, ImageView btnStar47, ImageView btnStar58, LottieAnimationView lottieStar9, NativeAdView nativeAd10, TextView tvCancel11, TextView tvConfirm12, TextView tvRatingBody13, TextView tvRatingTitle14) {
        this.root = root0;
        this.btnClose = btnClose1;
        this.btnExit = btnExit2;
        this.btnRate = btnRate3;
        // The star fields follow argument order, so a caller indexing stars one through five
        // relies on the caller passing them left to right.
        this.btnStar1 = btnStar14;
        this.btnStar2 = btnStar25;
        this.btnStar3 = btnStar36;
        this.btnStar4 = btnStar47;
        this.btnStar5 = btnStar58;
        this.lottieStar = lottieStar9;
        this.nativeAd = nativeAd10;
        this.tvCancel = tvCancel11;
        this.tvConfirm = tvConfirm12;
        this.tvRatingBody = tvRatingBody13;
        this.tvRatingTitle = tvRatingTitle14;
    }
}
