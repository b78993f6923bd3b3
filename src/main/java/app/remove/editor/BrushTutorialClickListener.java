/*
 * Handles a tap on the brush tutorial spotlight. It switches the activity to manual mode, sets the
 * bottom tool bar to MANUAL, logs TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT with an empty bundle, then
 * runs the optional callback.
 */
package app.remove.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import viewbinding.RemoveObjectBinding;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class BrushTutorialClickListener implements View.OnClickListener
{
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public BrushTutorialClickListener(RemoveObjectActivity activity, Function0 callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public final void onClick(View view)
    {
        RemoveObjectActivity activity = this.activity;
        Function0 callback = this.callback;
        int ignored = RemoveObjectActivity.requestCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Runs before the binding check, so the activity is already in manual mode even if a
        // missing binding throws below.
        activity.selectManual();
        RemoveObjectBinding viewBinding = activity.binding;
        if (viewBinding == null)
        {
            // Thrown when the activity's binding is not yet set; neither the event nor the
            // callback runs then.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else
        {
            viewBinding.bottomToolsView.selectMode(BottomToolsView.Mode.MANUAL);

            Bundle bundle = new Bundle();
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE)
                    .logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
            if (callback != null)
            {
                callback.invoke();
            }

        }
    }
}
