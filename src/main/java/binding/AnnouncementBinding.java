/*
 * Holds the announcement dialog's views as final fields that the constructor assigns once. It
 * looks nothing up itself, so the caller supplies each view.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of layout anime_announcement_dialog; the root is passed twice (root and its own view).
 */
public final class AnnouncementBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final ImageButton closeButton;
    public final LottieAnimationView animationView;
    public final TextView messageView;
    public final TextView actionView;

    /**
     * root2 is taken but not stored; root alone holds the root. closeButton and actionView are
     * separate controls, and messageView and actionView are separate texts.
     */
    public AnnouncementBinding(ConstraintLayout root0, ImageView arrow1, ConstraintLayout root2, ImageButton closeButton3, LottieAnimationView animationView4, TextView messageView5, TextView actionView6) {
        this.root = root0;
        this.arrow = arrow1;
        this.closeButton = closeButton3;
        this.animationView = animationView4;
        this.messageView = messageView5;
        this.actionView = actionView6;
    }
}
