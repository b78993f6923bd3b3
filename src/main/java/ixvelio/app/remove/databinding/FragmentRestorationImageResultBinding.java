/*
 * Wraps an inflated fragment_restoration_image_result layout whose root is a FrameLayout, and
 * looks up its slider child once so callers reach both views through final fields.
 */
package ixvelio.app.remove.databinding;

import android.view.View;
import android.widget.FrameLayout;
import app.restore.ui.BeforeAfterSliderView;
import ixvelio.app.remove.R;

/**
 * Binding of layout fragment_restoration_image_result (the before/after view of the restored image).
 */
public final class FragmentRestorationImageResultBinding {
    public final FrameLayout root;
    public final BeforeAfterSliderView slider;

    private FragmentRestorationImageResultBinding(FrameLayout root) {
        this.root = root;
        this.slider = root.findViewById(R.id.slider);
    }

    public static FragmentRestorationImageResultBinding bind(View view) {
        // The cast throws ClassCastException when the given view is not a FrameLayout.
        return new FragmentRestorationImageResultBinding((FrameLayout) view);
    }
}
