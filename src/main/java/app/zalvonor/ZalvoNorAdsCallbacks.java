/*
 * Reacts to the choices in the download popup on the ZalvoNorActivity screen. Upgrade opens the
 * premium plan screen through the activity's result launcher. Confirming the download saves the
 * edited image around an ad, and remote config picks between a reward ad and an interstitial.
 * Every path that saves ends in the view model's saveImageToGallery.
 */
package app.zalvonor;

import app.popup.DownloadEnhanceFragment;
import repository.RemoteConfigRepository;
import editor.views.ToastConfig;
import analytics.AnalyticsEvent;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity;
import kotlin.Unit;

public final class ZalvoNorAdsCallbacks implements DownloadEnhanceFragment.Listener {
    public final ZalvoNorActivity activity;

    public ZalvoNorAdsCallbacks(ZalvoNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpgradeClicked() {
        // The second argument is a string passed into the premium intent, and the outcome returns
        // to the activity through resultLauncher.
        activity.resultLauncher.launch(PremiumPlanActivity.newIntent(activity, "select_sky_wizard_download_popup"), null);
    }

    @Override
    public void onDownloadConfirmed() {
        // When this flag is set, showRewardAd$default gets three callbacks: one saves at once, one
        // shows a warning toast from toast_not_watch_ads, and one shows an ON_SAVE interstitial
        // with the save as its callback.
        if (RemoteConfigRepository.INSTANCE.getZalvoNorConfig().getShouldShowRewardAdsWhenSavingImage()) {
            AdsService.showRewardAd$default(AdsService.instance, activity, AdsService.AdsPosition.ON_SAVE,
                    () -> {
                        activity.getViewModel().saveImageToGallery();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        ToastConfig.Builder builder = new ToastConfig.Builder();
                        builder.setType(2);
                        String string = activity.getString(R.string.toast_not_watch_ads);
                        // This fails fast if the resource lookup returned null, rather than
                        // storing null as the toast message.
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
                        builder.message = string;
                        builder.iconRes = R.drawable.ic_warning;
                        // These three events are attached to the toast, so its launch, auto
                        // dismissal and tap on close are each logged separately.
                        builder.launchEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH", null, 2);
                        builder.autoDismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS", null, 2);
                        builder.tapCloseEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE", null, 2);
                        ToastConfig config = builder.build();
                        config.show(activity, null);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        AdsService.instance.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, () -> {
                            activity.getViewModel().saveImageToGallery();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    },
                    false, 32);
        } else {
            // Without reward ads, the save runs as the interstitial's callback for the ON_SAVE
            // position.
            AdsService.instance.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, () -> {
                activity.getViewModel().saveImageToGallery();
                return Unit.INSTANCE;
            });
        }
    }
}
