/*
 * Zero-argument callback for the home screen's anime onboarding. It moves the home view model into
 * the loading state and asks the activity for the anime feature's permission. It then adds one to
 * a counter kept in the app's private preferences file under the anime onboarding popup key.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class AnimeOnboardAction extends Lambda implements Function0 {
    public final HomeActivity activity;

    public AnimeOnboardAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.getViewModel().dismissContent(HomeViewModel.UiState.Loading.INSTANCE);
        this.activity.requestFeaturePermission("anime");
        Context applicationContext = IxveLioApplication.instance;
        // The application singleton must be set before this runs; if it is not, a Kotlin
        // uninitialized-property exception is thrown and the throw null is never reached.
        if (applicationContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        SharedPreferences preferences = applicationContext.getSharedPreferences("snap_edit", 0);
        // A missing key reads as 0, so the first run stores 1 and the third stores 3.
        long showPopUpCount = preferences.getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0L) + 1L;
        Context applicationContext2 = IxveLioApplication.instance;
        if (applicationContext2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        SharedPreferences preferences2 = applicationContext2.getSharedPreferences("snap_edit", 0);
        // apply saves the new count without waiting for the disk write to finish.
        preferences2.edit().putLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", showPopUpCount).apply();
        return Unit.INSTANCE;
    }
}
