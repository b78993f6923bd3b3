/*
 * Zero-argument callback that calls resetEditor on the editor activity and returns Unit. It keeps
 * no state besides the activity reference it was built with.
 */
package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ResetEditorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public ResetEditorAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        int i = RemoveObjectActivity.companionState;
        removeObjectActivity.resetEditor();
        return kotlin.Unit.INSTANCE;
    }
}
