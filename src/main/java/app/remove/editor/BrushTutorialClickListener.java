package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import viewbinding.RemoveObjectBinding;
import platform.AnalyticsScreen;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Spotlight click on the brush tool: selects manual mode, shows it in the bottom tools, logs the
 * event and runs the optional callback.
 */
public final class BrushTutorialClickListener implements View.OnClickListener
{
    public final RemoveObjectActivity activity;
    public final bj.a_2 callback;

    public BrushTutorialClickListener(RemoveObjectActivity activity, bj.a_2 callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public final void onClick(View view)
    {
        RemoveObjectActivity activity = this.activity;
        bj.a_2 callback = this.callback;
        int ignored = RemoveObjectActivity.requestCode;
        z.d_2.h(activity, "this$0");
        activity.selectManual();
        RemoveObjectBinding viewBinding = activity.binding;
        // selectManual has already run, so a missing binding throws after the activity has changed
        // mode, and nothing is logged.
        if (viewBinding == null)
        {
            z.d_2.B("binding");
            throw null;
        } else
        {
            viewBinding.bottomToolsView.selectMode(BottomToolsView.Mode.MANUAL);

            Bundle bundle = new Bundle();
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).a
                    .d(null, "TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle, false, true, null);
            if (callback != null)
            {
                callback.c();
            }

        }
    }
}
