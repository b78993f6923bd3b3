package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.x_2;

import ixvelio.app.remove.R;

/**
 * Thumbnail model compared by imageUri and only whether a click listener is present.
 */
public class SnapImageEpoxyModel extends SnapImageModelBase implements x_2 {

    @Override
    public void H(Object obj) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
    }

    @Override
    public q_2 K(ViewParent viewParent) {
        return new SnapImageHolder();
    }

    @Override
    public void H(q_2 holder) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) holder;
    }

    @Override
    public void e(Object obj, int i) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        I("The model was changed during the bind call.", i);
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
        // Hashes only listener presence, matching the equals rule above.
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void n(w_2 viewHolder, Object obj, int i) {
        SnapImageHolder snapImageHolder = (SnapImageHolder) obj;
        // Rejects a model mutated after being added to the controller.
        I("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void q(n_2 controller) {
        // Adds itself before the follow-up call so that call sees it registered.
        controller.addInternal(this);
        r(controller);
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
    public int w() {
        // Every thumbnail row inflates view_snap_image_view.
        return R.layout.view_snap_image_view;
    }

    @Override
    public s_2 z(long id) {
        super.z(id);
        return this;
    }
}
