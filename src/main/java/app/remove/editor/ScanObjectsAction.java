/*
 * Starts an object scan. The editor activity shows a loading popup with the scan-objects text,
 * then the view model's scanObjects is called and Unit is returned. The popup is already up when
 * scanning begins.
 */
package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ScanObjectsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public ScanObjectsAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        String string = removeObjectActivity.getString(ixvelio.app.remove.R.string.popup_loading_scan_objects);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_scan_objects)");
        removeObjectActivity.showLoading(string);
        this.activity.getViewModel().scanObjects();
        return kotlin.Unit.INSTANCE;
    }
}
