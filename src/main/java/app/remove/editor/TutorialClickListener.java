/*
 * Serves two uses, chosen by kind. Kind 0 handles the auto-AI tutorial spotlight: target is the
 * activity and payload an optional callback. It selects auto mode, sets the bottom tool bar to
 * AUTO, logs an analytics event and runs the callback. Any other kind treats target as a
 * one-argument function and payload as a PlanProduct, and calls the function with that product.
 */
package app.remove.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import app.model.PlanProduct;
import viewbinding.RemoveObjectBinding;
import premium.PlanAdapter;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class TutorialClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick; it must match the types of target and payload, or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TutorialClickListener(Object target, Object payload, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                RemoveObjectActivity activity = (RemoveObjectActivity) target;
                Function0 callback = (Function0) payload;
                int ignored = RemoveObjectActivity.requestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectAuto();
                RemoveObjectBinding binding = activity.binding;

                if (binding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.bottomToolsView.selectMode(BottomToolsView.Mode.AUTO);
                Bundle bundle = new Bundle();

                // Creates the shared FirebaseAnalytics once. The outer check skips the lock after
                // setup, and the second check under AnalyticsKt.lock stops two threads that both
                // saw null from each creating an instance.
                if (AnalyticsKt.instance == null)
                {
                    synchronized(AnalyticsKt.lock)
                    {
                        if (AnalyticsKt.instance == null)
                        {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }

                FirebaseAnalytics analytics = AnalyticsKt.instance;
                // Throws a NullPointerException if the instance is still null, rather than
                // logging.
                Intrinsics.checkNotNull(analytics);
                analytics.logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (callback != null)
                {
                    callback.invoke();
                }
                break;
            // Reached for every kind other than 0, including negative values.
            default:
                Function1 onSelected = (Function1) target;
                PlanProduct product = (PlanProduct) payload;

                ignored = PlanAdapter.Holder.layoutId;
                Intrinsics.checkNotNullParameter(onSelected, "$onSelected");
                Intrinsics.checkNotNullParameter(product, "$product");
                onSelected.invoke(product);
        }
    }
}
