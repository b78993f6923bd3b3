package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ShowToolsEditorAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public ShowToolsEditorAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Dismisses with the Dismissed state, then lets the view model pick the next content to
        // show.
        this.activity.getViewModel().dismissContent(HomeViewModel.UiState.Dismissed.INSTANCE);
        this.activity.getViewModel().checkAndShowNextContent();
        return Unit.INSTANCE;
    }
}
