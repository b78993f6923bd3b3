/*
 * Keeps typed references to the announcement screen's root, back button and action button, so
 * calling code can reach them without looking them up by ID. The constructor takes the layout's
 * icons, icon container and title too, but only these three become fields.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EnhanceAnnouncementBinding {

    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final AppCompatButton actionButton;

    public EnhanceAnnouncementBinding(
            ConstraintLayout root,
            ImageButton backButton,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            LinearLayout iconContainer,
            TextView titleTextView,
            AppCompatButton actionButton) {
        this.root = root;
        this.backButton = backButton;
        this.actionButton = actionButton;
    }

}
