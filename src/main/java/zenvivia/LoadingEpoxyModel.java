package zenvivia;

import android.view.ViewParent;

import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.x_2;

import ixvelio.app.remove.R;

/**
 * Loading row model; it has no fields, so any two equal by the base check compare equal.
 */
public class LoadingEpoxyModel extends LoadingModelBase implements x_2 {

    @Override
    public void H(Object obj) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
    }

    @Override
    public q_2 K(ViewParent viewParent) {
        return new LoadingHolder();
    }

    @Override
    public void H(q_2 holder) {
        LoadingHolder loadingHolder = (LoadingHolder) holder;
    }

    @Override
    public void e(Object obj, int i) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        I("The model was changed during the bind call.", i);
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
        // Nothing of its own to compare, so the base check decides equality.
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Zero terms keep the hash identical in shape to the other models.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }

    @Override
    public void n(w_2 viewHolder, Object obj, int i) {
        LoadingHolder loadingHolder = (LoadingHolder) obj;
        I("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void q(n_2 controller) {
        // Adds itself first, then runs the follow-up step on the same controller.
        controller.addInternal(this);
        r(controller);
    }

    @Override
    public String toString() {
        return "LoadingEpoxyModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public int w() {
        // Every loading row inflates loading_layout.
        return R.layout.loading_layout;
    }

    @Override
    public s_2 z(long id) {
        super.z(id);
        return this;
    }
}
