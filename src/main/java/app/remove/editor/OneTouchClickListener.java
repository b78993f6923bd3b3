/*
 * Handles a tap that picks one-touch mode. It tells the activity to select one-touch, sets the
 * bottom tool bar to ONE_TOUCH, then runs the optional callback; unlike the auto and brush
 * listeners, it logs no analytics event.
 */
package app.remove.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import viewbinding.RemoveObjectBinding;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class OneTouchClickListener implements View.OnClickListener
{
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public OneTouchClickListener(RemoveObjectActivity activity, Function0 callback)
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
        // Runs before the binding check, so the mode changes even when an unset binding makes the
        // next step throw.
        activity.selectOneTouch();
        RemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            binding.bottomToolsView.selectMode(BottomToolsView.Mode.ONE_TOUCH);
            // A null callback is simply skipped.
            if (callback != null) {
                callback.invoke();
            }

        }
    }
}
