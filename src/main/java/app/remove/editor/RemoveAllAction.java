package app.remove.editor;

import android.os.Bundle;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.RemoveObjectBinding;

/**
 * Starts Remove All: shows the loading popup, then captures the pad bitmap asynchronously.
 */
public final class RemoveAllAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity activity;

    public RemoveAllAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(0);
    }

    @Override
    public Object c() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        String string = removeObjectActivity.getString(ixvelio.app.remove.R.string.popup_loading_remove_objects);
        z.d_2.g(string, "getString(R.string.popup_loading_remove_objects)");
        removeObjectActivity.showLoading(string);
        RemoveObjectBinding binding = this.activity.binding;
        if (binding != null) {
            // The erase happens in the capture callback, not here; the event below is logged
            // before that erase runs.
            binding.padView.captureBitmap(new RemoveAllResultAction(this.activity));
            Bundle bundle = new Bundle();
            com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("EDITOR_1TOUCH_CLICK_REMOVE_ALL", bundle);
            return pi.l_2.a;
        }
        z.d_2.B("binding");
        throw null;
    }
}
