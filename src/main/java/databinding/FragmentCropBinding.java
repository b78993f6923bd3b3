/*
 * Holds fragment_crop's views: the back and done controls, the cropper and the Epoxy list of crop
 * shapes. Each is found by id once, in the private constructor, so inflate is the entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.canhub.cropper.CropImageView;

import ixvelio.app.remove.R;

/**
 * Binding of layout fragment_crop (the crop screen of the remove-background editor).
 */
public final class FragmentCropBinding {
    public final ConstraintLayout root;
    public final View back;
    public final View done;
    public final CropImageView cropImageView;
    public final EpoxyRecyclerView rvShapes;

    private FragmentCropBinding(ConstraintLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.done = root.findViewById(R.id.done);
        this.cropImageView = root.findViewById(R.id.crop_image_view);
        this.rvShapes = root.findViewById(R.id.rv_shapes);
    }

    /**
     * Always inflates without attaching, then adds root to parent only when attachToParent is
     * true, and parent must be non-null in that case. With false, the caller attaches the returned
     * root. The layout's root must be a ConstraintLayout.
     */
    public static FragmentCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentCropBinding((ConstraintLayout) root);
    }
}
