package drawing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Views of the remove-object pad (IxveLioPadView): the image and the brush layer over it. */
public class DrawingLayerBinding {

    public final FrameLayout root;
    public final ImageView imageView;
    public final View drawingView;

    /**
     * This only holds the views; whoever builds root decides their stacking.
     */
    public DrawingLayerBinding(FrameLayout root, ImageView imageView, View drawingView) {
        this.root = root;
        this.imageView = imageView;
        this.drawingView = drawingView;
    }
}
