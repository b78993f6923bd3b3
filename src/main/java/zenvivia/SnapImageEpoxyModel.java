/*
 * Epoxy model for one image tile; SnapImageModelBase does the binding and image loading. Equality
 * compares imageUri by value but clickListener only by whether one is set. Replacing one listener
 * with another therefore does not count as a change for diffing. The bind hooks check that the
 * model was not altered after being added or during binding, and the layout is
 * view_snap_image_view.
 */
package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public class SnapImageEpoxyModel extends SnapImageModelBase implements GeneratedModel<SnapImageModelBase.SnapImageHolder> {

    @Override
    public void unbind(SnapImageHolder obj) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
    }

    @Override
    public SnapImageHolder createNewHolder(ViewParent viewParent) {
        return new SnapImageHolder();
    }

    @Override
    public void handlePostBind(SnapImageHolder obj, int i) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SnapImageEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SnapImageEpoxyModel that = (SnapImageEpoxyModel) o;
        // Example: same Uri, with one listener replaced by a different one, compares equal; same
        // Uri with a listener on only one side does not.
        return !(null == this.imageUri ? null != that.imageUri : !this.imageUri.equals(that.imageUri))
                && (null == this.clickListener) == (null == that.clickListener);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
        // The listener adds 1 or 0, matching equals, which looks only at whether a listener is
        // set.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, SnapImageHolder obj, int i) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass adds the model, so debug validation sees it in the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "SnapImageEpoxyModel_{"
                + "imageUri=" + imageUri
                + ", clickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_snap_image_view;
    }

    @Override
    public EpoxyModel<SnapImageHolder> id(long id) {
        super.id(id);
        return this;
    }
}
