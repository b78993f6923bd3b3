/*
 * Starts an ad when a save begins. A true isSaving value is first switched back to false in the
 * view model, so one save fires the ad only once. Then, if remote config enables ads, a rewarded
 * ad or an interstitial is shown for the sky wizard position.
 */
package ixvelio.app.remove.screen.zalvonor

import repository.RemoteConfigRepository
import kotlinx.coroutines.flow.update
import app.zalvonor.DefaultUnitSupplier
import app.zalvonor.NoOpLambda as SaveAdDismissedCallback
import app.zalvonor.PassiveLambda as SaveAdFailedCallback
import app.zalvonor.SilentLambda as SaveRewardEarnedCallback
import ixvelio.app.remove.repository.AdsService

class AdsTriggerCollector(private val activity: ZalvoNorActivity) {
    fun update(isSaving: Boolean) {
        if (isSaving) {
            // Clearing the flag before the ad call means the next emission is false and passes
            // straight through.
            activity.viewModel.isSaving.update { false }

            if (RemoteConfigRepository.isAdsEnabled()) {
                if (RemoteConfigRepository.getZalvoNorConfig().shouldShowRewardAdsWhenChangingSkyBg) {
                    AdsService.instance.showRewardAd(
                        activity, AdsService.AdsPosition.SKY_WIZARD,
                        SaveAdDismissedCallback.INSTANCE as () -> Unit,
                        SaveRewardEarnedCallback.INSTANCE as () -> Unit,
                        SaveAdFailedCallback.INSTANCE as () -> Unit,
                        true,
                    )
                } else {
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
