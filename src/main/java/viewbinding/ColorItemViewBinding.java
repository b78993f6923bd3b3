/*
 * Stores the four views of one colour swatch, which a caller has already found: the card, its
 * image and two selection views.
 */
package viewbinding;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout color_item_view (one background colour, with its selection frame).
 */
public final class ColorItemViewBinding {
    public final CardView root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    /**
     * selectedBg1 and selectedBg2 are both plain Views, so their order alone decides which field
     * gets which view.
     */
    public ColorItemViewBinding(CardView root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
