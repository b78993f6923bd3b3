package en

import android.app.Activity
import androidx.lifecycle.ViewModel
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.RemoteConfigRepository
import kotlin.coroutines.resume

/**
 * The splash flow: fetches the remote config, then loads and shows the app-open interstitial
 * (APP_OPEN; AdsService finishes at once when ads are off or none is loaded), then turns ready.
 */
class SplashViewModel : ViewModel() {
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    suspend fun runSplashFlow(activity: Activity) {
        RemoteConfigRepository.fetch()
        val adsService = AdsService.instance
        // The load callback is awaited before showing; the show then uses whatever loaded.
        suspendCancellableCoroutine { continuation ->
            adsService.loadInterstitialAd(AdsService.AdsPosition.APP_OPEN) { continuation.resume(Unit) }
        }
        // Loading ends once the load is done, before the ad shows.
        _isLoading.value = false
        suspendCancellableCoroutine { continuation ->
            adsService.showInterstitialAd(activity, AdsService.AdsPosition.APP_OPEN) { continuation.resume(Unit) }
        }
        // Ready only after the show callback, so the screen moves on once the ad is gone or
        // skipped.
        _isReady.value = true
    }
}
