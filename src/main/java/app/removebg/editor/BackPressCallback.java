/*
 * Routes the system back gesture or button to the editor fragment's onBackClicked handler,
 * registered as an enabled callback so the default back navigation does not run.
 */
package app.removebg.editor;

import androidx.activity.OnBackPressedCallback;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BackPressCallback(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        // Passing true enables the callback from creation, so it intercepts back presses at once.
        super(true);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        removeBackgroundMainEditorFragment.onBackClicked();
    }
}
