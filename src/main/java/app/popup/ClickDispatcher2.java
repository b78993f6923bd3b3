/*
 * Routes a view click to one screen action, chosen by the integer given at construction, and casts
 * the stored target to the type that branch expects. Action 0 logs an event, dismisses a
 * permission dialog and runs its cancel callback. Action 1 goes back, 2 opens settings from the
 * home screen, 3 pops the crop screen and logs its close, and 4 asks the restoration view model
 * for tab 2. Any other value runs the editor save flow: it logs the click, then saves directly,
 * shows an ad-backed download dialog, or saves through the view model.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.restore.ui.RestorationViewModel;
import app.zalvonor.ZalvoNorAdsCallbacks;
import repository.RemoteConfigRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Selects the branch of onClick; if target is not the type that branch casts to, the cast
     * throws ClassCastException at click time, not at construction.
     */
    public final int action;
    public final Object target;

    /**
     * Target comes first and action second; nothing checks that they match until a click arrives.
     */
    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Any action outside 0 to 4 falls into the default branch, which expects a
        // ZalvoNorActivity.
        switch(this.action) {
            case 0: {
                PermissionDialogFragment dialog = (PermissionDialogFragment) this.target;
                Bundle bundle = new Bundle();
                FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE);
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("POPUP_PERMISSION_CLICK_GO_SETTING", bundle);

                // The dialog is dismissed before the optional cancel callback runs; a null
                // onCancelListener just skips the call.
                dialog.dismiss();
                Function0<Unit> callback = dialog.onCancelListener;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                AnimeResultActivity activity = (AnimeResultActivity) this.target;
                activity.onBackPressed();
                return;
            }
            case 2: {
                HomeActivity activity = (HomeActivity) this.target;
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            case 3: {
                CropImageFragment fragment = (CropImageFragment) this.target;
                // The crop fragment's back stack entry is popped first, and the close event is
                // logged afterwards in the same click.
                NavController navController = NavHostFragment.findNavController(fragment);
                navController.popBackStack();
                Bundle bundle = new Bundle();
                // Double-checked creation of the shared analytics instance: the unlocked null test
                // avoids taking the lock once it exists, and the second test under the lock stops
                // two threads that both saw null from each creating one.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("REMOVEBG_RESULT_CROP_CLICK_CLOSE", bundle);
                return;
            }
            case 4: {
                RestorationActivity activity = (RestorationActivity) this.target;
                RestorationViewModel viewModel = activity.getViewModel();
                viewModel.selectTab(2);
                return;
            }
            default: {
                ZalvoNorActivity activity = (ZalvoNorActivity) this.target;
                Bundle bundle = new Bundle();
                // Same lazy setup as the crop branch, on the same shared field and lock, so
                // whichever branch runs first creates the instance.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("SKY_EDITOR_CLICK_SAVE", bundle);
                // The save event is logged before the premium check, so every save click is
                // counted whichever path follows.
                if (activity.isPremiumUser()) {
                    activity.saveResult();
                } else if (RemoteConfigRepository.INSTANCE.isAdsEnabled()) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    ZalvoNorAdsCallbacks callbacks = new ZalvoNorAdsCallbacks(activity);
                    // The listener is set before show, so the callbacks are attached when the
                    // dialog appears; the ON_SAVE native ad is then requested with a null second
                    // argument.
                    DownloadEnhanceFragment dialog = DownloadEnhanceFragment.newInstance("sky_wizard");
                    dialog.listener = callbacks;
                    dialog.show(supportFragmentManager, "DownloadEnhanceImageFragment");
                    AdsService.instance.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null);
                } else {
                    // When remote config turns ads off, non-premium users save through the view
                    // model rather than through activity.saveResult.
                    activity.getViewModel().save();
                }
                return;
            }
        }
    }
}
