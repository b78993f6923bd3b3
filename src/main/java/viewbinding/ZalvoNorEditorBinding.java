package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.zalvonor.SkyOriginalImageView;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorImageView;

/**
 * Binding of layout sky_wizard_editor_view (the photo with the sky drawn over it). The sky view is
 * reachable as zalvoNorImageView and, as the Java load target names it, imageView.
 */
public final class ZalvoNorEditorBinding {
    public final FrameLayout root;
    public final SkyOriginalImageView imgOriginal;
    public final ZalvoNorImageView zalvoNorImageView;
    public final ZalvoNorImageView imageView;

    private ZalvoNorEditorBinding(FrameLayout root) {
        this.root = root;
        this.imgOriginal = root.findViewById(R.id.img_original);
        this.zalvoNorImageView = root.findViewById(R.id.zalvo_nor_image_view);
        // Same view as zalvoNorImageView; anything set through one is seen through the other.
        this.imageView = this.zalvoNorImageView;
    }

    public static ZalvoNorEditorBinding bind(View view) {
        // The view passed in must be the layout's FrameLayout root, or the cast throws.
        return new ZalvoNorEditorBinding((FrameLayout) view);
    }
}
