/*
 * Inflates activity_image_picker and looks up every view through require, which throws at once for
 * an absent id instead of leaving a null field. The ad slot becomes a nested
 * PickerNativeAdBinding, and that binding uses the same require for its own children.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/**
 * Binding of activity_image_picker: the picker's toolbar, gallery grid, album list and ad slot.
 */
public final class ImagePickerBinding {
    public final ConstraintLayout root;
    public final PickerNativeAdBinding adView;
    public final ImageButton ibBack;
    public final ImageView ivToggle;
    public final FrameLayout layoutAlbum;
    public final LinearLayout layoutSelectedAlbum;
    public final EpoxyRecyclerView rvAlbum;
    public final EpoxyRecyclerView rvGallery;
    public final TextView tvTitle;

    private ImagePickerBinding(ConstraintLayout root) {
        this.root = root;
        // Binding the ad slot here makes a lookup failure inside it surface while the picker is
        // being built.
        this.adView = PickerNativeAdBinding.bind(require(root, R.id.adView));
        this.ibBack = require(root, R.id.ibBack);
        this.ivToggle = require(root, R.id.ivToggle);
        this.layoutAlbum = require(root, R.id.layoutAlbum);
        this.layoutSelectedAlbum = require(root, R.id.layoutSelectedAlbum);
        this.rvAlbum = require(root, R.id.rvAlbum);
        this.rvGallery = require(root, R.id.rvGallery);
        this.tvTitle = require(root, R.id.tvTitle);
    }

    public static ImagePickerBinding inflate(LayoutInflater inflater) {
        return new ImagePickerBinding((ConstraintLayout) inflater.inflate(R.layout.activity_image_picker, null, false));
    }

    /**
     * A package-private helper, shared with PickerNativeAdBinding. T is inferred from the
     * assignment target, so a view of the wrong class throws ClassCastException at the caller's
     * assignment, not in this method.
     */
    static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message gives the full resource name of the id. getResourceName throws
            // Resources.NotFoundException if the id itself is not a valid resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
