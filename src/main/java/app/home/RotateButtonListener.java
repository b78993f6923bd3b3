/*
 * Dismiss callback for the bottom-sheet tools view. When the sheet closes, it rotates the home
 * screen's rotate button, which it reaches through the activity's view binding.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;
import viewbinding.ActivityHomeBinding;

public final class RotateButtonListener implements BottomSheetToolsView.DismissCallback {
    public final HomeActivity activity;

    public RotateButtonListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        RotationFloatingActionButton button = null;
        ActivityHomeBinding editorBinding = this.activity.binding;
        // The activity's binding must be set; if it is null, a Kotlin uninitialized-property
        // exception is thrown instead of rotating.
        if (editorBinding != null) {
            RotationFloatingActionButton rotateButton = (RotationFloatingActionButton) editorBinding.rotateButton;
            // instanceof is false for null, so a missing button is skipped quietly rather than
            // throwing.
            if (rotateButton instanceof RotationFloatingActionButton) {
                button = rotateButton;
            }
            if (button != null) {
                button.rotate();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
