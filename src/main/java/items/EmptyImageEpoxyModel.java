/*
 * Epoxy model for the empty-album cell: a fresh EmptyImageHolder over item_empty_image, with all
 * else from EmptyImageModelBase.
 */
package items;

import android.view.ViewParent;

import ixvelio.app.remove.R;

/**
 * Empty-album cell model.
 */
public class EmptyImageEpoxyModel extends EmptyImageModelBase {

    @Override
    protected EmptyImageHolder createNewHolder(ViewParent parent) {
        return new EmptyImageHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_empty_image;
    }
}
