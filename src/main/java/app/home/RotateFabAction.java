/*
 * Callback that rotates the home screen's rotate button through the activity's view binding.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.home.HomeActivity;
import viewbinding.ActivityHomeBinding;

public final class RotateFabAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public RotateFabAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ActivityHomeBinding editorBinding = this.activity.binding;
        // A null binding skips rotation and throws a Kotlin uninitialized-property exception
        // below. Unlike the dismiss listener, this does not check the button itself for null.
        if (editorBinding != null) {
            ((RotationFloatingActionButton) editorBinding.rotateButton).rotate();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
