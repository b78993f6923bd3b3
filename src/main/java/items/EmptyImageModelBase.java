package items;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * Cell shown when the album has no images; a tap on it asks for the camera.
 */
public abstract class EmptyImageModelBase extends EpoxyModelWithHolder<EmptyImageModelBase.EmptyImageHolder> {

    public WrappedEpoxyModelClickListener<EmptyImageEpoxyModel, EmptyImageHolder> onClickListener;

    @Override
    public void bind(EmptyImageHolder holder) {
        // Set on every bind, so a recycled cell never keeps the listener of the model bound to it
        // before.
        holder.itemView.setOnClickListener(onClickListener);
    }

    public static final class EmptyImageHolder extends EpoxyHolder {
        public View itemView;

        @Override
        protected void bindView(View itemView) {
            // Kept so bind can set the listener on the cell's root view.
            this.itemView = itemView;
        }
    }
}
