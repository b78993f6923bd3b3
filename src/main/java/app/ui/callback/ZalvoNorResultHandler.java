package app.ui.callback;

import inject.Deferred;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

/**
 * Result callback for ZalvoNorActivity. The owner must be that activity or the cast in a(Object)
 * throws.
 */
public final class ZalvoNorResultHandler
        implements PlayerMessage.Sender,
                   Deferred.Handler,
                   androidx.activity.result.b_2 {
    public final Object owner;

    public ZalvoNorResultHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        ZalvoNorActivity activity = (ZalvoNorActivity) owner;
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) value;
        int i = ZalvoNorActivity.defaultTabIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only when A is -1 is the view model refreshed. Any other result leaves the screen as it
        // was.
        if (activityResult.A == -1) {
            activity.getViewModel().refresh();
        }
    }
}
