package ixvelio.app.remove.screen.zalvonor

import repository.RemoteConfigRepository
import kotlinx.coroutines.flow.update
import app.zalvonor.DefaultUnitSupplier
import zalvonor.SaveAdDismissedCallback
import zalvonor.SaveAdFailedCallback
import zalvonor.SaveRewardEarnedCallback
import ixvelio.app.remove.repository.AdsService

/**
 * Reacts to save requests by showing an ad according to remote config.
 */
class AdsTriggerCollector(private val activity: ZalvoNorActivity) {
    fun update(isSaving: Boolean) {
        if (isSaving) {
            // isSaving is reset to false first, so each request shows at most one ad, even if
            // collection restarts.
            activity.viewModel.isSaving.update { false }

            if (RemoteConfigRepository.isAdsEnabled()) {
                if (RemoteConfigRepository.getZalvoNorConfig().shouldShowRewardAdsWhenChangingSkyBg) {
                    AdsService.instance.showRewardAd(
                        activity, AdsService.AdsPosition.SKY_WIZARD,
                        SaveAdDismissedCallback.INSTANCE,
                        SaveRewardEarnedCallback.INSTANCE,
                        SaveAdFailedCallback.INSTANCE,
                    )
                } else {
                    // Unlike at launch, the interstitial here is not gated by a separate config
                    // flag, only by ads being enabled.
                    AdsService.instance.showInterstitialAd(
                        activity,
                        AdsService.AdsPosition.SKY_WIZARD,
                        DefaultUnitSupplier.INSTANCE,
                    )
                }
            }
        }
    }
}
