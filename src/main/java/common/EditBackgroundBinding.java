/*
 * inflate inflates edit_background_view without attaching it and adds it to parent only when
 * asked. The private constructor then finds the backdrop image, the transparent placeholder and
 * the cut-out image by id.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ixvelio.app.remove.R;

/**
 * Binding of layout edit_background_view: the backdrop (colour or photo), the transparent-area
 * placeholder and the cut-out picture of EditBackgroundView.
 */
public final class EditBackgroundBinding {
    public final FrameLayout root;
    public final ImageView backgroundImage;
    public final View transparentBackground;
    public final ImageView imgOriginal;

    private EditBackgroundBinding(FrameLayout root) {
        this.root = root;
        // findViewById returns null when the layout lacks an id, and the field then stays null.
        this.backgroundImage = root.findViewById(R.id.background_image);
        this.transparentBackground = root.findViewById(R.id.transparent_background);
        this.imgOriginal = root.findViewById(R.id.img_original);
    }

    public static EditBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root, the FrameLayout the cast
        // needs; attaching here would return the parent instead.
        View root = inflater.inflate(R.layout.edit_background_view, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return new EditBackgroundBinding((FrameLayout) root);
    }
}
