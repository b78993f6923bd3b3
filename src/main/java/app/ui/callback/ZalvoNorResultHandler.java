/*
 * Refreshes the ZalvoNorActivity view model when an activity started for a result returns -1,
 * Android's RESULT_OK; every other result code is ignored.
 */
package app.ui.callback;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

/**
 * Result callback for ZalvoNorActivity. The owner must be that activity or the cast in a(Object)
 * throws.
 */
public final class ZalvoNorResultHandler
        implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public final Object owner;

    public ZalvoNorResultHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult value) {
        ZalvoNorActivity activity = (ZalvoNorActivity) owner;
        androidx.activity.result.ActivityResult activityResult = value;
        int i = ZalvoNorActivity.defaultTabIndex;
        // Kotlin's null check rejects a null owner under the name this$0 before the result is
        // read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activityResult.getResultCode() == -1) {
            activity.getViewModel().refresh();
        }
    }
}
