/*
 * Holds the views of one ratio row so callers reach them through fields instead of lookups. The
 * constructor only stores its five arguments without checking them, and the final fields keep each
 * binding tied to the one row it was built for.
 */
package ab;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of layout ratio_item_view (one crop ratio: its icon and its title).
 */
public final class RatioItemViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final FrameLayout iconLayout;
    public final ConstraintLayout layout;
    public final TextView title;

    public RatioItemViewBinding(ConstraintLayout root, AppCompatImageView icon, FrameLayout iconLayout, ConstraintLayout layout, TextView title) {
        this.root = root;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.layout = layout;
        this.title = title;
    }
}
