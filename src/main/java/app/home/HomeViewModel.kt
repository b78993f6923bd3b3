package app.home

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import base.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.rxjava3.subjects.PublishSubject
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import premium.SubscriptionChecker
import repository.BitmapHandler
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Home's state: which onboarding or announcement popup comes next (by the counters in snap_edit),
 * the home native ad slot, and the pro and discount flows for the banners.
 */
class HomeViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** Home's popups, one at a time: ShowTutorial (add-photo tutorial), Dismissed (enhance
     *  announcement), ShowOnboarding (remove-background popup), Loading (anime popup), Idle. */
    sealed class UiState {
        object ShowTutorial : UiState()
        object Dismissed : UiState()
        object ShowOnboarding : UiState()
        object Loading : UiState()
        object Idle : UiState()
    }

    /** Dismisses the tutorial from the view model's scope (tutorial spotlight and dismiss taps). */
    class DismissContentJob(private val viewModel: HomeViewModel, continuation: Continuation<*>?) :
        suspend (CoroutineScope) -> Unit {
        /**
         * The scope is not used. Dismissing records the tutorial for this session and moves on to
         * the next popup.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            viewModel.dismissContent(UiState.ShowTutorial)
        }
    }

    /**
     * The state starts as Idle so that the first checkAndShowNextContent call can pick a popup.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Popups dismissed in this session; each shows at most once per session. */
    private val dismissed = mutableSetOf<UiState>()

    /**
     * PublishSubject does not replay, so a subscriber sees only ads emitted after it subscribes.
     */
    @JvmField
    val adSlot: PublishSubject<NativeAd> = PublishSubject.create()

    val proUserFlow: Flow<Boolean> = SubscriptionChecker.premiumFlow

    /**
     * The private "snap_edit" file is read again on each call, so new values are seen at once.
     */
    private fun prefs() = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    fun checkAndShowNextContent() {
        // One popup at a time: while one shows, the next waits for its dismissal.
        if (_uiState.value != UiState.Idle) return
        val prefs = prefs()
        // Priority order is tutorial, enhance announcement, remove-background onboarding, then
        // anime onboarding. A popup is skipped once its stored flag or count says it is done, or
        // once it was dismissed this session.
        val next = when {
            !prefs.getBoolean("HAD_SHOW_HOME_TUTORIAL", false) && UiState.ShowTutorial !in dismissed -> UiState.ShowTutorial
            !prefs.getBoolean("SHOW_ENHANCE_ANNOUNCEMENT", false) && UiState.Dismissed !in dismissed -> UiState.Dismissed
            // With MAX_ONBOARD_POPUP_COUNT at 1, this popup qualifies only while the stored count
            // is 0 or absent.
            prefs.getLong("SHOW_REMOVE_BG_HOME_ONBOARD_POPUP_COUNT", 0L) < MAX_ONBOARD_POPUP_COUNT && UiState.ShowOnboarding !in dismissed -> UiState.ShowOnboarding
            prefs.getLong("SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT", 0L) < MAX_ONBOARD_POPUP_COUNT && UiState.Loading !in dismissed -> UiState.Loading
            else -> UiState.Idle
        }
        // Idle is also set when nothing is left, which keeps the guard above open for later calls.
        _uiState.value = next
    }

    /** Closes [state]'s popup and goes on with the next one. */
    fun dismissContent(state: UiState) {
        // The popup is recorded first, so the recheck below skips it. Adding it a second time
        // changes nothing.
        dismissed.add(state)
        // This must be Idle before the recheck, or checkAndShowNextContent returns at its guard.
        _uiState.value = UiState.Idle
        checkAndShowNextContent()
    }

    /** Asking for enhance is the enhance announcement's goal: it is not shown again. */
    fun onEnhanceImageRequested() {
        // edit applies the change asynchronously. The flag also stops the announcement in later
        // sessions.
        prefs().edit { putBoolean("SHOW_ENHANCE_ANNOUNCEMENT", true) }
    }

    /** Loads the home native ad into [adSlot]; a pro user gets none. */
    fun showAds() {
        // Premium is checked only when this is called. An ad emitted before an upgrade stays in
        // adSlot's stream.
        if (SubscriptionChecker.isPremium()) return
        // A null result, meaning no ad was loaded, emits nothing.
        AdsService.instance.loadNativeAd(AdsService.AdsPosition.HOME) { ad ->
            if (ad != null) adSlot.onNext(ad)
        }
    }

    fun loadInitialData() {
        checkSubscriptionStatus()
    }

    /** Removes the working copies the editors left in the cache and process folders. */
    fun deleteTempImages() {
        // File deletion blocks, so it runs on the IO dispatcher and not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // A failed or partial delete is ignored, and the leftover files wait for the next
            // call.
            File(bitmapHandler.getCachePath()).deleteRecursively()
            bitmapHandler.getProcessPath().deleteRecursively()
        }
    }

    companion object {
        /** Each onboarding popup is shown until the user has followed it once. */
        const val MAX_ONBOARD_POPUP_COUNT = 1L
    }
}
