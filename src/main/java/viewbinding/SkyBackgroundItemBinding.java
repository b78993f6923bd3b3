/*
 * Stores the views of one sky card, which a caller has already found. These are the image with its
 * filter overlay, the loading indicator, the selection view and the title.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout sky_background_item_view (one sky card), merged into its card view.
 */
public final class SkyBackgroundItemBinding {
    public final View root;
    public final ImageView filter;
    public final ShapeableImageView imageView;
    public final ImageView loading;
    public final View selectedView;
    public final TextView title;

    /**
     * filter and loading are both ImageViews, so only their position tells them apart. No argument
     * is null-checked.
     */
    public SkyBackgroundItemBinding(View root, ImageView filter, ShapeableImageView imageView, ImageView loading, View selectedView, TextView title) {
        this.root = root;
        this.filter = filter;
        this.imageView = imageView;
        this.loading = loading;
        this.selectedView = selectedView;
        this.title = title;
    }
}
