/*
 * Handles a tap on the tutorial's dismiss control by choosing the editor mode that matches the
 * page on display. A visible auto-AI layout logs an auto dismiss event and selects auto mode.
 * Otherwise, a visible brush layout logs a brush dismiss event and selects manual mode. If neither
 * is visible, one-touch is selected. Unlike AiTutorialClickListener, it writes no preference, and
 * the optional callback runs on every path.
 */
package app.remove.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import util.BoolUtils;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import viewbinding.TutorialBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class TutorialDismissClickListener implements View.OnClickListener
{
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public TutorialDismissClickListener(RemoveObjectActivity activity, Function0 callback)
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
        Boolean autoVisible;

        TutorialBinding tutorialBinding = activity.tutorialBinding;

        if (tutorialBinding != null)
        {
            View autoLayout = tutorialBinding.autoLayout;
            if (autoLayout != null)
            {
                // View.VISIBLE is 0, the same test the other tutorial listeners write as a
                // literal.
                autoVisible = Boolean.valueOf(autoLayout.getVisibility() == View.VISIBLE);
            } else
            {
                autoVisible = null;
            }
        } else
        {
            autoVisible = null;
        }

        Bundle bundle;

        if (BoolUtils.isTrue(autoVisible))
        {
            bundle = new Bundle();

            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);

            activity.selectAuto();

        } else
            {
                TutorialBinding brushBinding = activity.tutorialBinding;
                // Starts at null, so a missing binding or layout leaves it null rather than false,
                // and BoolUtils.isTrue decides that case.
                Boolean brushVisible = null;
                if (brushBinding != null)
                {
                    View brushLayout = brushBinding.brushLayout;
                    if (brushLayout != null)
                    {
                        brushVisible = brushLayout.getVisibility() == 0;
                    }
                }

                if (BoolUtils.isTrue(brushVisible))
                {
                    bundle = new Bundle();

                    AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                    activity.selectManual();
                } else
                    {
                        // Reached when neither check above yields true.
                        activity.selectOneTouch();

                    }
                }
        // Runs after whichever mode was selected, on all three paths.
        if(callback != null)
        {
            callback.invoke();
        }
    }
}
