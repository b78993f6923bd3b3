/*
 * Handles the two buttons of the download popup: confirming shows an interstitial or a reward ad,
 * chosen by a remote config flag, and hands the ad service the actions that fetch the editor
 * bitmap; upgrading opens the premium plan screen.
 */
package app.removebg.editor;

import java.util.Objects;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import repository.RemoteConfigRepository;

import app.popup.DownloadEnhanceFragment;

public final class SaveAdsCallback implements DownloadEnhanceFragment.Listener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public SaveAdsCallback(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onDownloadConfirmed() {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        Objects.requireNonNull(removeBackgroundMainEditorFragment);
        // When the flag is off, the interstitial path gets EditorViewInitAction as its only
        // callback; when it is on, the reward path gets EditorViewRefreshAction,
        // WatchAdToastAction and SaveImageAction.
        if (!RemoteConfigRepository.INSTANCE.getRemoveBgConfig().getShouldShowRewardAdsWhenSavingImage()) {
            AdsService.instance.showInterstitialAd(removeBackgroundMainEditorFragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new EditorViewInitAction(removeBackgroundMainEditorFragment));
        } else {
            AdsService.showRewardAd$default(AdsService.instance, removeBackgroundMainEditorFragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new EditorViewRefreshAction(removeBackgroundMainEditorFragment), new WatchAdToastAction(removeBackgroundMainEditorFragment), new SaveImageAction(removeBackgroundMainEditorFragment), false, 32);
        }
    }

    @Override
    public final void onUpgradeClicked() {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        // Passes the fixed source string to PremiumPlanActivity.newIntent and launches the
        // resulting intent through the fragment's activity launcher with null options.
        removeBackgroundMainEditorFragment.getActivityLauncher().launch(PremiumPlanActivity.newIntent(removeBackgroundMainEditorFragment.requireContext(), "select_remove_bg_download_popup"), null);
    }
}
