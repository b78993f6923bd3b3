package zenvivia;

import android.view.View;

import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.t_2;

/**
 * Model base for a loading row that binds no data.
 */
public abstract class LoadingModelBase extends t_2<LoadingModelBase.LoadingHolder> {

    public static final class LoadingHolder extends q_2 {
        @Override
        public void a(View itemView) {
            // The loading layout has no child views to look up.
            z.d_2.h(itemView, "itemView");
        }
    }
}
