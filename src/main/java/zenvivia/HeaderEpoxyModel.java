package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.x_2;

import ixvelio.app.remove.R;

/**
 * Header model for the view_header_layout row, compared by title, count and icon.
 */
public class HeaderEpoxyModel extends HeaderModelBase implements x_2 {

    @Override
    public void H(Object obj) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
    }

    @Override
    public q_2 K(ViewParent viewParent) {
        return new HeaderHolder();
    }

    @Override
    public void H(q_2 holder) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
    }

    @Override
    public void e(Object obj, int i) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        // Rejects a bind if the model's state changed while it was being bound.
        I("The model was changed during the bind call.", i);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeaderEpoxyModel)) {
            return false;
        }
        // The base comparison runs first, so models differing there are never equal even with
        // matching fields.
        if (!super.equals(o)) {
            return false;
        }
        HeaderEpoxyModel that = (HeaderEpoxyModel) o;
        // Two null titles or counts count as equal; a null on one side only does not.
        return !(null == this.title ? null != that.title : !this.title.equals(that.title))
                && !(null == this.imageCount ? null != that.imageCount : !this.imageCount.equals(that.imageCount))
                && this.suffixImageRes == that.suffixImageRes;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These zero terms keep the hash shape fixed; removing them changes every hash value.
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
    public void n(w_2 viewHolder, Object obj, int i) {
        HeaderHolder headerHolder = (HeaderHolder) obj;
        // Rejects the model if it was mutated after being added to the controller.
        I("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void q(n_2 controller) {
        // Adds itself before the follow-up call on the same controller, so that call sees it as
        // added.
        controller.addInternal(this);
        r(controller);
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
    public int w() {
        return R.layout.view_header_layout;
    }

    @Override
    public s_2 z(long id) {
        // Returns this so id setting can be chained on the model.
        super.z(id);
        return this;
    }
}
