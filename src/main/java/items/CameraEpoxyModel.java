/*
 * Epoxy model for the camera cell: a fresh CameraHolder over item_camera, with all else from
 * RemoveObjectUiState.
 */
package items;

import android.view.ViewParent;

import ixvelio.app.remove.R;

/**
 * Camera cell model.
 */
public class CameraEpoxyModel extends RemoveObjectUiState {

    @Override
    protected CameraHolder createNewHolder(ViewParent parent) {
        return new CameraHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_camera;
    }
}
