/*
 * Keeps the card of one photo item with its image and its two selection backgrounds, exactly as
 * the caller passes them; no view is looked up or changed here.
 */
package views;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout photo_item_view (one background photo, with its selection frame).
 */
public final class PhotoItemViewBinding {
    public final CardView root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public PhotoItemViewBinding(CardView root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
