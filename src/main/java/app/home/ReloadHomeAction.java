/*
 * Callback that calls the home activity's static exit handler with its stored activity; it behaves
 * exactly like the refresh action.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ReloadHomeAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public ReloadHomeAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        HomeActivity.handleExitApp(this.activity);
        return Unit.INSTANCE;
    }
}
