/*
 * Keeps final references to a layout's root and four views inside it, each set once by the
 * constructor, so callers read them as plain fields.
 */
package shared;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of Home's banner include (imgBanner): its root and the views inside it.
 */
public final class BannerBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerAutomatic;
    public final LinearLayout containerFree;
    public final LinearLayout containerQuality;
    public final ImageView imvBanner;

    /**
     * No lookup or null check happens here; each argument is stored as given.
     */
    public BannerBinding(ConstraintLayout root, LinearLayout containerAutomatic, LinearLayout containerFree, LinearLayout containerQuality, ImageView imvBanner) {
        this.root = root;
        this.containerAutomatic = containerAutomatic;
        this.containerFree = containerFree;
        this.containerQuality = containerQuality;
        this.imvBanner = imvBanner;
    }
}
