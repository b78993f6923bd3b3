/*
 * Hosts the sky editor screen. onCreate inflates the binding and wires click, touch and slider
 * listeners to the views. It then starts three lifecycle-bound collections of the view model's
 * uiState, isSaving and isSkyDetecting flows, each value handled by a fresh collector object that
 * uses binding, backgroundController and viewModel. It may also show a launch ad, and it logs
 * analytics events for launch, back and the effect settings panel. Errors come back through
 * onAction, where the error dialog's callback re-enters onAction with the error's details.
 */
package ixvelio.app.remove.screen.zalvonor

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import base.DialogUtils
import app.ui.callback.ZalvoNorResultHandler as SkyWizardResultCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import repository.RemoteConfigRepository
import viewbinding.ZalvoNorBinding
import editor.UndoClickListener
import kotlinx.coroutines.flow.collectLatest
import gn.LifecycleHelper.launchInLifecycle as launchWithLifecycle
import app.popup.ButtonClickListener
import app.popup.ClickDispatcher2
import app.popup.ClickHandler
import app.popup.PopupClickListener
import app.popup.ResultClickListener
import app.zalvonor.AverageColorSliderListener
import app.zalvonor.CompareTouchListener
import app.zalvonor.FilterLayoutTouchListener
import app.zalvonor.BlankLambda as LaunchAdDismissedCallback
import app.zalvonor.EmptyLambda as LaunchAdFailedCallback
import app.zalvonor.IdleLambda as LaunchInterstitialCallback
import app.zalvonor.InertLambda as LaunchRewardEarnedCallback
import app.zalvonor.SkyAlphaSliderListener
import app.zalvonor.SkyBackgroundSelectionListener
import app.zalvonor.SkyEffectSettingFilterListener
import app.zalvonor.SkyEffectSettingSkyListener
import app.zalvonor.ZalvoNorViewModel
import ixvelio.app.remove.repository.AdsService
import util.orFalse
import state.ErrorDetails
import state.ProcessingError

class ZalvoNorActivity : DialogUtils() {

    companion object {
        const val defaultTabIndex = 0
    }

    lateinit var binding: ZalvoNorBinding
    /**
     * The view model is created on first access through Koin, guarded by a lock so concurrent
     * first reads get one instance.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ViewModelInitializer(this))

    val backgroundController = SkyBackgroundSelectionController()
    /**
     * AndroidX requires launchers to be registered before the activity is started, which a field
     * initializer guarantees.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SkyWizardResultCallback(this)
    )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned before any listener or collector below
        // touches it.
        binding = ZalvoNorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnRefresh.setOnClickListener(PopupClickListener(this, 5))
        binding.save.setOnClickListener(ClickDispatcher2(this, 5))
        binding.back.setOnClickListener(ResultClickListener(this, 5))
        binding.preview.setOnTouchListener(CompareTouchListener(this))
        binding.undo.setOnClickListener(UndoClickListener(this, 5))
        binding.redo.setOnClickListener(ButtonClickListener(this, 5))

        // Sets undo and redo from the stacks before the first state arrives; later calls come from
        // EditorStateCollector.
        updateButtonStates()

        backgroundController.setCallbacks(SkyBackgroundSelectionListener(this))
        binding.rvBackground.setController(backgroundController)

        binding.sliderSky.addOnChangeListener(SkyAlphaSliderListener(this))
        binding.sliderSky.addOnSliderTouchListener(SkyEffectSettingSkyListener())

        binding.sliderFilter.addOnChangeListener(AverageColorSliderListener(this))
        binding.sliderFilter.addOnSliderTouchListener(SkyEffectSettingFilterListener())

        binding.editorView.setOnTouchListener(FilterLayoutTouchListener(this))
        binding.btnRetry.setOnClickListener(ClickHandler(this, 5))

        // collectLatest cancels handling of an older value when a newer one arrives, so only the
        // latest state finishes rendering.
        launchWithLifecycle(this) {
            viewModel.uiState.collectLatest { EditorStateCollector(this@ZalvoNorActivity).update(it) }
        }
        launchWithLifecycle(this) {
            viewModel.isSaving.collectLatest { AdsTriggerCollector(this@ZalvoNorActivity).update(it) }
        }
        launchWithLifecycle(this) {
            viewModel.isSkyDetecting.collectLatest { LoadingStateCollector(this@ZalvoNorActivity).update(it) }
        }

        // At launch a rewarded ad is preferred. Otherwise an interstitial plays only if the
        // interstitial config exists and enables sky detection ads, since a null config reads as
        // false.
        if (RemoteConfigRepository.isAdsEnabled()) {
            if (RemoteConfigRepository.getZalvoNorConfig().shouldShowRewardAdsWhenChangingSkyBg) {
                AdsService.instance.showRewardAd(
                    this@ZalvoNorActivity,
                    AdsService.AdsPosition.SKY_WIZARD,
                    LaunchAdDismissedCallback.INSTANCE as () -> Unit,
                    LaunchRewardEarnedCallback.INSTANCE as () -> Unit,
                    LaunchAdFailedCallback.INSTANCE as () -> Unit,
                    true,
                )
            } else {
                if (RemoteConfigRepository.getInterstitialAdsConfig()?.showAdsDetectingSkyEnabled.orFalse) {
                    AdsService.instance.showInterstitialAd(
                        this@ZalvoNorActivity,
                        AdsService.AdsPosition.SKY_WIZARD,
                        LaunchInterstitialCallback.INSTANCE as () -> Unit
                    )
                }
            }
        }

        Firebase.analytics.logEvent("SKY_EDITOR_LAUNCH", Bundle())
    }

    override fun onBackPressed() {
        // The back event is logged after the dispatcher has handled it.
        onBackPressedDispatcher.onBackPressed()
        Firebase.analytics.logEvent("SKY_EDITOR_CLICK_BACK", Bundle())
    }

    override fun onAction(event: ErrorDetails) {
        when (event) {
            is ZalvoNorViewModel.ViewEffect.ErrorEffect -> {
                // An error effect restarts the view model's background jobs.
                viewModel.startBackgroundJobs()
            }
            // The view model's error event: its dialog's retry hands the event's details back here.
            is ProcessingError.RemoveBgSuccess -> showErrorDialog(event.errorType, event.message) {
                // The dialog may be null. After dismissing, the details are dispatched again, so
                // ErrorEffect details lead to a restart of the background jobs.
                it?.dismiss()
                onAction(event.details)
            }
        }
    }

    fun toggleFilterLayout() {
        // Flips visibility, then logs whichever event matches the new state: visible logs the
        // launch, hidden logs the close.
        binding.filterLayout.visibility = if (binding.filterLayout.isVisible) View.GONE else View.VISIBLE

        if (binding.filterLayout.isVisible) {
            Firebase.analytics.logEvent("SKY_EDITOR_EFFECT_SETTING_LAUNCH", Bundle())
        } else {
            Firebase.analytics.logEvent("SKY_EDITOR_EFFECT_SETTING_CLOSE", Bundle())
        }
    }

    /** Premium users save without the download popup (ClickDispatcher2). */
    fun isPremiumUser(): Boolean = billing.isPremiumUser(onResult = null)

    /** The premium save (ClickDispatcher2). */
    fun saveResult() = viewModel.saveImageToGallery()

    fun updateButtonStates() {
        // Each button is enabled only while its stack has entries.
        binding.undo.isEnabled = viewModel.undoStack.isNotEmpty()
        binding.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

}
