/*
 * Handles a tap on one of the enhance screen's model buttons. When faces exist and no processing
 * runs, it makes the tapped button the only disabled one, logs the model index to analytics, and
 * passes the index to the view model and then the faces controller.
 */
package enhance.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

public final class ModelClickListener implements View.OnClickListener {
    public final EnhanceImageActivity activity;
    public final int modelIndex;

    public ModelClickListener(EnhanceImageActivity activity, int modelIndex) {
        this.activity = activity;
        this.modelIndex = modelIndex;
    }

    @Override
    public final void onClick(View view) {
        EnhanceImageActivity activity = this.activity;
        final int modelIndex = this.modelIndex;
        int i = EnhanceImageActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Taps do nothing while the face list is empty or a run is in progress, so the selection
        // can't change mid-run.
        if (!activity.getViewModel().uiState.getValue().faces.isEmpty() && !activity.getViewModel().isProcessing.getValue().booleanValue()) {
            // Re-enabling every button before disabling the tapped one keeps exactly the current
            // choice disabled; e.g. tapping model 2 after model 1 re-enables model 1.
            for (TextView textView : activity.modelViews) {
                textView.setEnabled(true);
            }
            view.setEnabled(false);
            Bundle b = new Bundle();
            b.putAll(BundleKt.bundleOf(new Pair<>("model", Integer.valueOf(modelIndex))));
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_ENHANCE_CLICK_MODEL", b);
            activity.getViewModel().selectModel(modelIndex);
            FacesController facesController = activity.faceController;
            // An unset faceController throws an uninitialized-property exception here, after the
            // view model has already been given the new index.
            if (facesController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
            facesController.setSelectedModel(modelIndex);
        }
    }
}
