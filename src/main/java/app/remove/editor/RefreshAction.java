/*
 * Zero-argument callback that asks the editor activity to refresh its drawing and returns Unit. It
 * holds no state of its own beyond the activity reference.
 */
package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public RefreshAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        int i = RemoveObjectActivity.companionState;
        removeObjectActivity.refreshDrawing();
        return kotlin.Unit.INSTANCE;
    }
}
