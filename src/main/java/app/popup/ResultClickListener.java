/*
 * Dispatches clicks by type to a rating dialog, an anime result screen, a restoration screen or,
 * for any other type, a ZalvoNor screen, casting target to match, so a mismatch throws
 * ClassCastException. Type 0 logs a close event and dismisses the rating dialog, and 1 prepares
 * and saves the anime result. Type 2 saves the restored image, either directly or after the kind
 * of ad that remote config selects.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import repository.RemoteConfigRepository;

import app.restore.ui.RestorationWrapUpAction;
import app.restore.ui.RestorationWrapUpActionTwo;
import app.restore.ui.ShowAdThenFinishAction;
import app.restore.ui.WatchAdToastAction;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;

public final class ResultClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ResultClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                Bundle bundle = new Bundle();
                // Creates the shared analytics instance on first use with a second check under the
                // lock, as the other listeners do.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics analytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(analytics);
                // The event is logged before dismiss(), so it is recorded even though the dialog
                // then closes.
                analytics.logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                ratingDialogFragment.dismiss();
                return;
            case 1:
                AnimeResultActivity animeResultActivity = (AnimeResultActivity) this.target;
                int i = AnimeResultActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animeResultActivity, "this$0");
                // prepareForSave is called first, so saving starts only after it returns.
                animeResultActivity.prepareForSave();
                animeResultActivity.getViewModel().saveImage();
                return;
            case 2:
                RestorationActivity restorationActivity = (RestorationActivity) this.target;
                int i2 = RestorationActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                RemoteConfigRepository remoteConfig = RemoteConfigRepository.INSTANCE;
                // Three outcomes: with ads off the image is saved at once; with reward ads not
                // configured for saving, an interstitial is shown at ON_SAVE with
                // RestorationWrapUpAction as its callback; otherwise a reward ad is shown with
                // separate callbacks for wrap-up, a toast and finishing.
                if (!remoteConfig.isAdsEnabled()) {
                    restorationActivity.getViewModel().saveImage();
                    return;
                } else if (!remoteConfig.getRestorationConfig().getShouldShowRewardAdsWhenSavingImage()) {
                    AdsService.instance.showInterstitialAd(restorationActivity, AdsService.AdsPosition.ON_SAVE, new RestorationWrapUpAction(restorationActivity));
                    return;
                } else {
                    // The three callbacks each receive the activity, so they can act on that
                    // screen.
                    AdsService.showRewardAd$default(AdsService.instance, restorationActivity, AdsService.AdsPosition.ON_SAVE, new RestorationWrapUpActionTwo(restorationActivity), new WatchAdToastAction(restorationActivity), new ShowAdThenFinishAction(restorationActivity), false, 32);
                    return;
                }
            // Every type other than 0 to 2 expects a ZalvoNorActivity and acts as back.
            default:
                ZalvoNorActivity zalvoNorActivity = (ZalvoNorActivity) this.target;
                int i3 = ZalvoNorActivity.defaultTabIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zalvoNorActivity, "this$0");
                zalvoNorActivity.onBackPressed();
                return;
        }
    }
}
