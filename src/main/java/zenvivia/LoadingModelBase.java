/*
 * Base for the loading row; its holder keeps no child views, so bindView only requires a non-null
 * item view.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingModelBase extends EpoxyModelWithHolder<LoadingModelBase.LoadingHolder> {

    public static final class LoadingHolder extends EpoxyHolder {
        @Override
        public void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
