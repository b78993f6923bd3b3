package app.remove.editor;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Clears all editor state through the activity.
 */
public final class ResetEditorAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity activity;

    public ResetEditorAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(0);
    }

    @Override
    public Object c() {
        RemoveObjectActivity removeObjectActivity = this.activity;
        // Read only for its side effect; the value is unused.
        int i = RemoveObjectActivity.companionState;
        removeObjectActivity.resetEditor();
        return pi.l_2.a;
    }
}
