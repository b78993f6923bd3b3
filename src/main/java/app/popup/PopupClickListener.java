/*
 * Handles clicks for several screens by type, casting target to the class that type expects and
 * throwing ClassCastException on a mismatch. Type 0 logs a cancel event and dismisses the
 * permission dialog. Types 1 and 4 pass an action code to a screen's view model, and 3 starts a
 * crop coroutine in the crop view model's scope and then logs an event. Any other value shows a
 * revert confirmation and logs two events. Logging goes through one FirebaseAnalytics instance
 * held in AnalyticsKt.instance and created on first use by whichever branch logs first.
 */
package app.popup;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import app.crop.CropBitmapCoroutine;
import app.crop.CropViewModel;
import app.zalvonor.ZalvoNorRevertCancelLambda;
import app.zalvonor.ZalvoNorRevertConfirmLambda;

import databinding.FragmentCropBinding;

import base.DialogUtils;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.developer.DeveloperActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class PopupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PopupClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PermissionDialogFragment permissionDialogFragment = (PermissionDialogFragment) this.target;
                int i = PermissionDialogFragment.DEFAULT_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionDialogFragment, "this$0");
                // An empty Bundle, so the event carries only its name.
                Bundle bundle = new Bundle();
                // Double-checked lazy creation of the shared analytics instance under the AnalyticsKt.lock
                // lock, repeated in every branch that logs.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                // The field is read again outside the lock; by now this thread or another has set
                // it.
                FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
                analytics.logEvent("POPUP_PERMISSION_CLICK_CANCEL", bundle);
                // dismiss() closes the dialog, and the fragment's onDismiss then runs its
                // onDismissListener.
                permissionDialogFragment.dismiss();
                return;
            case 1:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                int i2 = AnimeResultActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                animeResultActivity.getViewModel().selectAction(3);
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i3 = HomeActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                if (kotlin.jvm.internal.Intrinsics.areEqual("PROD", "STAG")) {
                    // A tap less than 500 ms after the previous one extends the streak, and a
                    // slower tap restarts it at 1. For example, taps at 0, 300 and 600 ms reach a
                    // count of 3.
                    if (System.currentTimeMillis() - homeActivity.startTimeMillis < 500) {
                        homeActivity.pendingRequestCount++;
                    } else {
                        homeActivity.pendingRequestCount = 1;
                    }
                    // The time is updated on every tap, so each gap is measured from the previous
                    // tap, not from the first tap of the streak.
                    homeActivity.startTimeMillis = System.currentTimeMillis();
                    // The count is not reset after opening, so a fourth quick tap opens
                    // DeveloperActivity again.
                    if (homeActivity.pendingRequestCount >= 3) {
                        homeActivity.startActivity(new Intent(homeActivity, (Class<?>) DeveloperActivity.class));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                CropImageFragment cropImageFragment = (CropImageFragment) this.target;
                int i4 = CropImageFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cropImageFragment, "this$0");
                FragmentCropBinding cropBinding = cropImageFragment.binding;
                // Throws if the fragment's binding is not set at click time.
                kotlin.jvm.internal.Intrinsics.checkNotNull(cropBinding);
                // The rect is read at click time and handed to CropBitmapCoroutine together with
                // the view model.
                Rect cropRect = cropBinding.cropImageView.getCropRect();
                CropViewModel cropViewModel = cropImageFragment.getCropViewModel();
                Objects.requireNonNull(cropViewModel);
                // launch returns at once, so the event below is logged before the crop finishes;
                // the work is tied to the view model's scope, not to the fragment.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(cropViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CropBitmapCoroutine(cropRect, cropViewModel).invoke(scope, continuation));
                Bundle bundle2 = new Bundle();
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics2 = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics2);
                analytics2.logEvent("REMOVEBG_RESULT_CROP_CLICK_DONE", bundle2);
                return;
            case 4:
                RestorationActivity restorationActivity = (RestorationActivity) this.target;
                int i5 = RestorationActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                restorationActivity.getViewModel().selectAction(1);
                return;
            // Every type other than 0 to 4 lands here, so target must then be a ZalvoNorActivity.
            default:
                ZalvoNorActivity zalvoNorActivity = (ZalvoNorActivity) this.target;
                int i6 = ZalvoNorActivity.defaultTabIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zalvoNorActivity, "this$0");
                String string = zalvoNorActivity.getString(R.string.popup_revert_title);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_revert_title)");
                String string2 = zalvoNorActivity.getString(R.string.popup_revert_body);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.popup_revert_body)");
                String string3 = zalvoNorActivity.getString(R.string.popup_revert_button);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.popup_revert_button)");
                // Offers cancel and revert buttons; the confirm callback is given the activity,
                // and the cancel callback is a shared INSTANCE.
                zalvoNorActivity.showConfirmDialog(string, string2, zalvoNorActivity.getString(R.string.common_cancel), string3, new ZalvoNorRevertConfirmLambda(zalvoNorActivity), ZalvoNorRevertCancelLambda.INSTANCE);
                // Both events are logged as soon as showConfirmDialog returns, whatever the user
                // picks later.
                Bundle bundle3 = new Bundle();
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics3 = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics3);
                analytics3.logEvent("SKY_EDITOR_CLICK_REVERT", bundle3);
                Bundle bundle4 = new Bundle();
                // The instance was set by the block above, so the outer test normally skips the
                // lock.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            app.getApplicationContext();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics4 = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics4);
                analytics4.logEvent("SKY_EDITOR_REVERT_LAUNCH", bundle4);
                return;
        }
    }
}
