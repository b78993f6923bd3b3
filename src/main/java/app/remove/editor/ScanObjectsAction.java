package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Shows the scanning popup before the view model begins detecting objects, so the user sees
 * progress while the scan runs.
 */
public final class ScanObjectsAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity activity;

    public ScanObjectsAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(0);
    }

    @Override
    public Object c() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        String string = removeObjectActivity.getString(ixvelio.app.remove.R.string.popup_loading_scan_objects);
        z.d_2.g(string, "getString(R.string.popup_loading_scan_objects)");
        removeObjectActivity.showLoading(string);
        this.activity.getViewModel().scanObjects();
        return pi.l_2.a;
    }
}
