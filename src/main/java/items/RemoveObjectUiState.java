package items;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Model base of the camera cell of the picker grid (the name is the one its callers use); a tap
 * on the cell asks for the camera.
 */
public abstract class RemoveObjectUiState extends EpoxyModelWithHolder<RemoveObjectUiState.CameraHolder> {

    public WrappedEpoxyModelClickListener<CameraEpoxyModel, CameraHolder> onClickListener;

    @Override
    public void bind(CameraHolder holder) {
        // Set on every bind, so a recycled camera cell never keeps the listener of an earlier
        // model.
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static final class CameraHolder extends EpoxyHolder {
        public View itemView;

        @Override
        protected void bindView(View itemView) {
            // Kept so bind can reach the cell's root view.
            this.itemView = itemView;
        }
    }
}
