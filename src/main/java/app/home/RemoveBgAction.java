/*
 * Callback that dismisses the home view model's current content into the onboarding state, then
 * has the view model check for the next content and show it.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class RemoveBgAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public RemoveBgAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().dismissContent(HomeViewModel.UiState.ShowOnboarding.INSTANCE);
        this.activity.getViewModel().checkAndShowNextContent();
        return Unit.INSTANCE;
    }
}
