/*
 * Stores the root, close button, and top and bottom panels of a tools panel layout for direct
 * access. The camera icon and the four text views (tool, camera and gallery titles, and done) are
 * taken by the constructor only.
 */
package viewbinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolsPanelBinding {

    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final LinearLayout topPanel;
    public final LinearLayout bottomPanel;

    public ToolsPanelBinding(
            ConstraintLayout root,
            ImageButton closeButton,
            LinearLayout topPanel,
            LinearLayout bottomPanel,
            ImageView icCamera,
            TextView titleTool,
            TextView titleCamera,
            TextView titleGallery,
            TextView done) {
        this.root = root;
        this.closeButton = closeButton;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }
}
