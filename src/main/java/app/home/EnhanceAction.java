/*
 * Zero-argument callback that dismisses the home view model's current content into the dismissed
 * state, then asks the activity for the image enhancement feature's permission.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class EnhanceAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public EnhanceAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().dismissContent(HomeViewModel.UiState.Dismissed.INSTANCE);
        this.activity.requestFeaturePermission("enhance_image");
        return Unit.INSTANCE;
    }
}
