/*
 * Epoxy model for a list header made of a title, an image count and an optional suffix icon;
 * HeaderModelBase does the actual binding. This class supplies the holder and layout, and equality
 * over the three attributes, so Epoxy's diffing rebinds only when title, imageCount or
 * suffixImageRes change. The pre- and post-bind hooks call validateStateHasNotChangedSinceAdded to
 * detect a model altered after being added or during binding. addTo also registers it with
 * addWithDebugValidation.
 */
package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

public class HeaderEpoxyModel extends HeaderModelBase implements GeneratedModel<HeaderModelBase.HeaderHolder> {

    @Override
    public void unbind(HeaderHolder obj) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
    }

    @Override
    public HeaderHolder createNewHolder(ViewParent viewParent) {
        return new HeaderHolder();
    }

    @Override
    public void handlePostBind(HeaderHolder obj, int i) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeaderEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderEpoxyModel that = (HeaderEpoxyModel) o;
        // Null-safe comparisons: two null titles or counts are equal, while null against a value
        // is not.
        return !(null == this.title ? null != that.title : !this.title.equals(that.title))
                && !(null == this.imageCount ? null != that.imageCount : !this.imageCount.equals(that.imageCount))
                && this.suffixImageRes == that.suffixImageRes;
    }

    @Override
    public int hashCode() {
        // The four zero terms contribute nothing but multiply the running value by 31 each time,
        // so super.hashCode ends up scaled by 31^4 before the attributes are mixed in.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (imageCount != null ? imageCount.hashCode() : 0);
        result = 31 * result + suffixImageRes;
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, HeaderHolder obj, int i) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass adds the model, so debug validation sees it already registered
        // with the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "HeaderEpoxyModel_{"
                + "title=" + title
                + ", imageCount=" + imageCount
                + ", suffixImageRes=" + suffixImageRes
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_header_layout;
    }

    @Override
    public EpoxyModel<HeaderHolder> id(long id) {
        // Returns this typed as EpoxyModel so chained calls still refer to this model.
        super.id(id);
        return this;
    }
}
