/*
 * Callback that opens the system settings page showing this app's details.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class OpenAppSettingsAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public OpenAppSettingsAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // This action string is the standard Android intent for an app's details screen.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package-scheme URI carrying this app's package name tells the settings screen which
        // app to show.
        Uri uri = Uri.fromParts("package", this.activity.getPackageName(), null);
        intent.setData(uri);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
