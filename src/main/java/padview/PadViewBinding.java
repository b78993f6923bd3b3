package padview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import drawing.DrawingLayerBinding;

/** The pad's views (IxveLioPadView) under the name the object-selection actions read them. */
public final class PadViewBinding extends DrawingLayerBinding {

    /**
     * Adds nothing to DrawingLayerBinding; the same views, under another type.
     */
    public PadViewBinding(FrameLayout root, ImageView imageView, View drawingView) {
        super(root, imageView, drawingView);
    }
}
