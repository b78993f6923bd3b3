/*
 * Reacts to the two buttons of the download popup on the edit-background screen. Upgrade opens the
 * premium plan screen through the fragment's premium launcher. Confirming a download runs an ad
 * before saving, and remote config picks which one. The interstitial's callback saves. The reward
 * ad is given three callbacks: one that saves, a toast for an ad not watched through, and an
 * OnSaveAdsAction.
 */
package editbackground;

import repository.RemoteConfigRepository;
import app.popup.DownloadEnhanceFragment;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class SaveImageAdsListener implements DownloadEnhanceFragment.Listener {
    public final EditBackgroundFragment this$0;

    public SaveImageAdsListener(EditBackgroundFragment editBackgroundFragment) {
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public void onUpgradeClicked() {
        EditBackgroundFragment fragment = this.this$0;
        // The string records where the premium screen was opened from.
        fragment.premiumLauncher.launch(PremiumPlanActivity.newIntent(fragment.requireContext(), "select_remove_bg_download_popup"), null);
    }

    @Override
    public void onDownloadConfirmed() {
        EditBackgroundFragment fragment = this.this$0;
        if (!RemoteConfigRepository.INSTANCE.getRemoveBgConfig().getShouldShowRewardAdsWhenSavingImage()) {
            AdsService.instance.showInterstitialAd(fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new SaveAdsWatchedAction(fragment));
        } else {
            AdsService.showRewardAd$default(AdsService.instance, fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new SaveAdsDismissedAction(fragment),
                    new WatchAdsToastAction(fragment), new OnSaveAdsAction(fragment), false, 32);
        }
    }
}
