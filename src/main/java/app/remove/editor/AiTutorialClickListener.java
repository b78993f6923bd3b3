/*
 * Handles a tap on the tutorial's action button by checking which page of the activity's
 * TutorialBinding is on screen. If the auto-AI layout is visible, it stores SHOWN_AI_TUTORIAL in
 * the "snap_edit" preferences, logs an analytics event and calls showAiTutorial. Otherwise, if the
 * brush layout is visible, it stores show_brush, logs its own event and calls showBrushTutorial.
 * When neither is visible, it switches the activity to one-touch mode and runs the optional
 * callback, which the other two paths never call. The auto layout is checked first, so it wins if
 * both are visible.
 */
package app.remove.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import util.BoolUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import viewbinding.TutorialBinding;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class AiTutorialClickListener implements View.OnClickListener
{
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public AiTutorialClickListener(RemoveObjectActivity activity, Function0 callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public final void onClick(View view)
    {
        RemoveObjectActivity activity = this.activity;
        Function0 callback = this.callback;
        int ignored = RemoveObjectActivity.requestCode;
        // Throws a NullPointerException if activity is null, before any view is read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TutorialBinding tutorialBinding = activity.tutorialBinding;
        // Null rather than false when the binding or its auto layout is missing, so
        // BoolUtils.isTrue decides that case.
        Boolean autoVisible;
        if (tutorialBinding != null)
        {
           View autoLayout = tutorialBinding.autoLayout;
           if (autoLayout != null)
           {
               // 0 is View.VISIBLE, so only a fully visible layout counts; INVISIBLE and GONE both
               // give false.
               autoVisible = autoLayout.getVisibility() == 0;
           }
           else
            {
                autoVisible = null;
            }
        } else {
            autoVisible = null;
        }

        Bundle bundle;
        if (BoolUtils.isTrue(autoVisible))
        {
            Context context = IxveLioApplication.instance;
            if (context == null) {
                // Throws UninitializedPropertyAccessException when the application instance has
                // not been set, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            // Mode 0 is Context.MODE_PRIVATE, and apply() writes the flag without blocking the
            // click.
            context.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_AI_TUTORIAL", true).apply();
            bundle = new Bundle();
            AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
            activity.showAiTutorial();
        } else {
            TutorialBinding brushBinding = activity.tutorialBinding;
            Boolean brushVisible;
            if (brushBinding != null)
            {
                View brushLayout = brushBinding.brushLayout;
                if (brushLayout != null)
                {
                    brushVisible = brushLayout.getVisibility() == 0;
                } else
                {
                    brushVisible = null;
                }
            } else
            {
                brushVisible = null;
            }

            if (BoolUtils.isTrue(brushVisible))
            {
                Context context = IxveLioApplication.instance;
                if (context == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }

                context.getSharedPreferences("snap_edit", 0).edit().putBoolean("show_brush", true).apply();
                bundle = new Bundle();

                Bundle brushBundle = bundle;
               AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", brushBundle);
                activity.showBrushTutorial();
            } else
            {
                activity.selectOneTouch();
                if (callback != null)
                {
                    callback.invoke();
                }
            }
        }
    }
}
