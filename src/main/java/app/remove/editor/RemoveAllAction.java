/*
 * Starts the remove-all flow. It shows a loading popup, asks the pad view to capture a bitmap with
 * RemoveAllResultAction as the receiver of that bitmap, and logs EDITOR_1TOUCH_CLICK_REMOVE_ALL
 * with no parameters. The erase request itself is made by RemoveAllResultAction, not here.
 */
package app.remove.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

public final class RemoveAllAction extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public RemoveAllAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        String string = removeObjectActivity.getString(ixvelio.app.remove.R.string.popup_loading_remove_objects);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_remove_objects)");
        // The loading popup is shown before the binding is checked. With an unset binding, the
        // popup is already on screen when the exception is thrown.
        removeObjectActivity.showLoading(string);
        RemoveObjectBinding binding = this.activity.binding;
        if (binding != null) {
            binding.padView.captureBitmap(new RemoveAllResultAction(this.activity));
            Bundle bundle = new Bundle();
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_1TOUCH_CLICK_REMOVE_ALL", bundle);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
