/*
 * Holds typed references to the views of one content layout, built by passing each view to the
 * constructor. Only the root, the two dividers, the title and the two panels are exposed as
 * fields.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContentBinding {

    public final ConstraintLayout root;
    public final View dividerTop;
    public final View divider;
    public final TextView title;
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout footerPanel;

    /**
     * Arguments are positional and several share the TextView or ImageView type, so swapping two
     * of them still compiles but binds the wrong view.
     */
    public ContentBinding(
            ConstraintLayout root,
            View dividerTop,
            View divider,
            ImageView start,
            ImageView thumb,
            ImageView thumbAnim,
            TextView durationView,
            TextView shortTX,
            TextView likeTX,
            TextView shareTX,
            TextView commentTX,
            TextView title,
            ConstraintLayout contentPanel,
            ConstraintLayout footerPanel) {
        this.root = root;
        this.dividerTop = dividerTop;
        this.divider = divider;
        this.title = title;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
    }
}
