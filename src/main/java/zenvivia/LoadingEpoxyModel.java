/*
 * Epoxy model for a loading row with no attributes of its own. Any two instances that pass
 * super.equals are equal, so diffing never rebinds one loading row for another with the same id.
 * The holder comes from LoadingModelBase and the layout is loading_layout. The pre- and post-bind
 * hooks check that the model was not changed after being added or during binding.
 */
package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public class LoadingEpoxyModel extends LoadingModelBase implements GeneratedModel<LoadingModelBase.LoadingHolder> {

    @Override
    public void unbind(LoadingHolder obj) {
        // Nothing to release, since the holder keeps no views.
        LoadingHolder loadingHolder = (LoadingHolder) obj;
    }

    @Override
    public LoadingHolder createNewHolder(ViewParent viewParent) {
        return new LoadingHolder();
    }

    @Override
    public void handlePostBind(LoadingHolder obj, int i) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoadingEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LoadingEpoxyModel that = (LoadingEpoxyModel) o;
        // No fields to compare, so equality rests entirely on super.equals.
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The zero terms only scale super.hashCode by 31 each time; nothing model-specific is
        // added.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LoadingHolder obj, int i) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the superclass has added the model to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "LoadingEpoxyModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.loading_layout;
    }

    @Override
    public EpoxyModel<LoadingHolder> id(long id) {
        super.id(id);
        return this;
    }
}
