package ixvelio.app.remove.screen.restore

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import base.DialogUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import repository.RemoteConfigRepository
import gn.LifecycleHelper.launchInLifecycle as launchOnLifecycle
import databinding.ActivityRestorationBinding
import app.restore.ui.RestorationFragment as RestorationImageResultFragment
import app.restore.ui.RestorationUiModel
import app.restore.ui.RestorationVideoResultFragment
import app.restore.ui.RestorationViewModel
import app.restore.ui.copy
import billing.isPremiumUser
import app.remove.ui.SaveImageSuccessDialogFragment
import state.ErrorDetails as UiEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import booleans.isTrue
import app.listeners.ActivityClickListener
import app.popup.ResultClickListener
import state.ProcessingError

/**
 * Hosts the restoration result screen, swapping an image-result fragment and a video-result
 * fragment in one container and redrawing itself from the view model's state stream.
 */
class RestorationActivity : DialogUtils() {
    companion object {
        /**
         * Zero stands for no message resource in the progress state; Android never assigns
         * resource ID 0, so it cannot clash with a real string.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRestorationBinding
    override val viewModel: RestorationViewModel by viewModel<RestorationViewModel>()

    override fun onAction(event: UiEvent) {
        when (event) {
            // A generic error retries the photo restoration, while a server error re-requests the
            // video result instead.
            RestorationViewModel.RestorationEvent.GenericError -> {
                viewModel.restorePhoto()
            }
            RestorationViewModel.RestorationEvent.ServerError -> {
                viewModel.getAnimeVideoIfNeeded()
            }
            // The view model's error event: its dialog's retry hands the event's details back here.
            is ProcessingError.RemoveBgSuccess -> showErrorDialog(event.errorType, event.message) {
                it?.dismiss()
                onAction(event.details)
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Reads the current state snapshot once so both checks below see the same values.
        val state = viewModel.uiState.value
        // Leaves at once when the result is already saved or nothing has been produced yet (path
        // null or ""); otherwise asks first, so an unsaved result is not lost by accident.
        if (state.saveImageResult != null || state.outputFilePath.isNullOrEmpty()) {
            finish()
        } else {
            showConfirmDialog(
                message = getString(R.string.popup_back_body),
                onOk = { finish() },
                onCancel = {},
            )
        }
        // Runs on both branches, so the back event is logged whether or not the user confirms
        // leaving.
        val bundle = Bundle()
        Firebase.analytics.logEvent("ANIME_EDITOR_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestorationBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.imgBack.setOnClickListener(ActivityClickListener(this, 4))
        binding.imageOnly.setOnClickListener {
            viewModel.selectTab(1)
        }
        binding.videoEffect.setOnClickListener {
            viewModel.selectTab(2)
        }
        with(binding.layoutAnimeResultShare) {
            ivMessage.setOnClickListener { viewModel.shareTo(ShareTarget.MESSENGER) }
            btnFacebook.setOnClickListener { viewModel.shareTo(ShareTarget.FACEBOOK) }
            ivZalo.setOnClickListener { viewModel.shareTo(ShareTarget.ZALO) }
            tvWhatsApp.setOnClickListener { viewModel.shareTo(ShareTarget.WHATS_APP) }
            tvShare.setOnClickListener { viewModel.shareTo(ShareTarget.SHARE_CHOOSER) }
        }
        // Shows the image result before any state arrives; the tag check inside keeps recreation
        // from adding a second copy.
        showRestorationFragment()
        binding.btnRetry.setOnClickListener {
            viewModel.restorePhoto()
        }
        binding.save.setOnClickListener(ResultClickListener(this, 2))
        // Every emitted state goes to updateUi, which redraws the whole screen from that state
        // alone.
        launchOnLifecycle(this) {
            viewModel.uiState.collectLatest(::updateUi)
        }

        // No ads at all when the remote switch is off; when on, a reward ad takes precedence and
        // the interstitial is only considered otherwise.
        if (RemoteConfigRepository.isAdsEnabled().not()) return
        if (RemoteConfigRepository.getRestorationConfig().shouldShowRewardAdsWhenRestoringImage) {
            AdsService.instance.showRewardAd(
                this,
                AdsService.AdsPosition.RESTORATION,
                {},
                {},
                {},
                true,
            )
        } else {
            val interstitialAdsConfig = RemoteConfigRepository.getInterstitialAdsConfig()
            // The safe call makes a missing interstitial config give null instead of throwing.
            if (interstitialAdsConfig?.showAdsRestorationEnabled.isTrue()) {
                AdsService.instance.showInterstitialAd(
                    this,
                    AdsService.AdsPosition.RESTORATION,
                    {},
                )
            }
        }
    }

    fun showRestorationFragment() {
        // updateUi calls this on every tab-1 state, so the tag lookup stops a new fragment being
        // committed each time; after switching to video the replace removed it, so it is added
        // again.
        val restorationFragment = supportFragmentManager.findFragmentByTag("RestorationFragment")
        if (restorationFragment != null) return

        supportFragmentManager.commit {
            replace(R.id.media_container, RestorationImageResultFragment(), "RestorationFragment")
        }
    }

    private fun updateUi(state: RestorationUiModel) {
        val isVisibleLayoutButton =
            state.isLoading() || state.hasError
        binding.blockView.isVisible = isVisibleLayoutButton
        binding.btnRetry.isVisible = state.hasError
        if (state.isLoading()) {
            // A zero resource ID or a missing progress state both give null, so the loader shows
            // "" rather than looking up resource 0.
            val strResId = state.progressLoading?.messageRes.takeIf { it != DEFAULT_FLAG }
            showLoading(strResId?.let(::getString).orEmpty())
        } else {
            hideLoading()
        }
        if (state.showImageSavedMessage) {
            SaveImageSuccessDialogFragment.show(
                supportFragmentManager,
                getString(R.string.popup_saved_image_title),
            )
            // Clears the flag so the next emission, which this update itself triggers, does not
            // show the dialog again.
            viewModel.uiState.update { it.copy(showImageSavedMessage = false) }
        }
        if (state.showVideoSavedMessage) {
            // Only non-premium saves advance SAVED_IMAGE_COUNT; the restoration count below
            // advances for every user.
            if (!isPremiumUser(onResult = null)) {
                // Read-then-write increment: a stored 3 becomes 4, and a missing key counts from 0
                // to 1; apply writes asynchronously.
                val savedImageCount = IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .getInt("SAVED_IMAGE_COUNT", 0) + 1
                IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .edit().putInt("SAVED_IMAGE_COUNT", savedImageCount).apply()
            }
            val savedRestorationCount = IxveLioApplication.instance
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getInt("SAVED_RESTORATION_IMAGE_COUNT", 0) + 1
            IxveLioApplication.instance
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .edit().putInt("SAVED_RESTORATION_IMAGE_COUNT", savedRestorationCount).apply()
            SaveImageSuccessDialogFragment.show(
                supportFragmentManager,
                getString(R.string.popup_saved_video_title),
            )
            // Same reset as for the image message, so the video dialog appears once per save.
            viewModel.uiState.update { it.copy(showVideoSavedMessage = false) }
        }
        // Tab 1 shows the image result, any other tab the video result
        if (state.tab == 1) {
            showRestorationFragment()
        } else {
            // Adds the video fragment only if it is not already in place, mirroring the image-side
            // guard.
            val videoFragment = supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment")
            if (videoFragment == null) {
                supportFragmentManager.commit {
                    replace(
                        R.id.media_container,
                        RestorationVideoResultFragment(),
                        "RestorationVideoResultFragment",
                    )
                }
            }
        }

        // The current tab's button is disabled and the other enabled: on tab 1 only videoEffect
        // can be tapped, on any other tab only imageOnly.
        val isOnImage = state.tab == 1
        binding.imageOnly.isEnabled = !isOnImage
        binding.videoEffect.isEnabled = isOnImage
    }
}
