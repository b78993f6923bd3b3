/*
 * Callback that leaves the home screen. It starts the exit activity, has the view model delete
 * temporary images, then finishes the home activity.
 */
package app.home;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class ExitAppAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public ExitAppAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.startActivity(new Intent(this.activity, ExitAppActivity.class));
        this.activity.getViewModel().deleteTempImages();
        // Finishing comes last, so the exit screen has already been launched and cleanup already
        // requested when home closes.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
