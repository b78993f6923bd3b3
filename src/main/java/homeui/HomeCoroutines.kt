package homeui

import app.home.HomeDiscountSetupLauncher
import app.home.HomeEventSetupLauncher
import app.home.HomeProBannerSetupLauncher
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Preloads the ads of Home's exit flow: the exit dialog's native ad and the ON_REMOVE interstitial. */
class LoadAdsCoroutine(private val activity: HomeActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both ads are only loaded here, with no callback; showing them is left to the exit flow.
        AdsService.instance.loadNativeAd(AdsService.AdsPosition.CONFIRM_EXIT, null)
        AdsService.instance.loadInterstitialAd(AdsService.AdsPosition.ON_REMOVE, null)
    }
}

/** Shows Home's popups as HomeViewModel.uiState says. */
class ObserveUiCoroutine(private val activity: HomeActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in the caller's scope and suspends for as long as the launcher does.
        HomeEventSetupLauncher(activity)()
    }
}

/** Follows the pro state (banners, badge, ads) and the discount of the unlock-pro banner. */
class ObserveSubscriptionCoroutine(private val activity: HomeActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched separately so both run side by side. Called in sequence, the second would start
        // only after the first returned.
        scope.launch { HomeProBannerSetupLauncher(activity)() }
        scope.launch { HomeDiscountSetupLauncher(activity)() }
    }
}
