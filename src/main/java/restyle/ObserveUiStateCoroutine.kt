/*
 * Runs two collectors against the restyle activity's view model while the activity is at least
 * STARTED. The first shows an interstitial ad and then loads results whenever the ad gate emits
 * true. The second renders each UI state into the bound views: the preview image, the Save and
 * Compare buttons, the effects list and the loading overlay. When a state carries a saved image,
 * the second collector also updates two save counters in shared preferences, opens the save dialog
 * and clears that image from the state.
 */
package restyle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.imageLoader
import coil.request.ImageRequest
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.restyle.RestyleActivity

class ObserveUiStateCoroutine(private val activity: RestyleActivity) {

    /**
     * repeatOnLifecycle suspends until the activity is destroyed. It starts both child collectors
     * each time the activity reaches STARTED and cancels them when it falls below STARTED, so a
     * resumed activity replays the current state.
     */
    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectAdGate() }
            launch { renderUiState() }
        }
    }

    private suspend fun collectAdGate() {
        // Each true emission shows the ad and triggers loadResults. loadResults is called right
        // after the show call, not from the empty callback, so results load whether or not the ad
        // is dismissed.
        activity.viewModel().shouldShowAd.collect { value ->
            if (value) {
                // Show interstitial ad when the view model asks for one
                AdsService.instance.showInterstitialAd(activity, AdsService.AdsPosition.RESTYLING) {}
                activity.viewModel().loadResults()
            }
        }
    }

    private suspend fun renderUiState() {
        activity.viewModel().uiState.collect { value ->
            val binding = activity.binding()
            val state = value
            // Original/Preview image
            when {
                // Branch order matters: the original is shown only while there is no result, and a
                // non-empty result always wins. When both paths are empty, the image is left
                // untouched.
                state.originalImagePath.isNotEmpty() && state.resultImagePath.isEmpty() -> {
                    // The view's tag holds the path last enqueued. Repeated emissions with the
                    // same path skip the reload, so unrelated state changes do not restart the
                    // image load.
                    if (binding.vSnapPad.tag != state.originalImagePath) {
                        binding.vSnapPad.engine.clear()
                        val imageLoader = activity.imageLoader
                            .newBuilder()
                            .crossfade(true)
                            .build()
                        val request = ImageRequest
                            .Builder(binding.vSnapPad.context)
                            .data(File(state.originalImagePath))
                            .target(binding.vSnapPad).build()
                        imageLoader.enqueue(request)
                        // The tag is set as soon as the request is enqueued, before the load
                        // completes.
                        binding.vSnapPad.tag = state.originalImagePath
                    }
                }

                // Same load steps as the original branch, keyed on the result path instead.
                state.resultImagePath.isNotEmpty() -> {
                    if (binding.vSnapPad.tag != state.resultImagePath) {
                        binding.vSnapPad.engine.clear()
                        val imageLoader = activity.imageLoader
                            .newBuilder()
                            .crossfade(true)
                            .build()
                        val request = ImageRequest
                            .Builder(binding.vSnapPad.context)
                            .data(File(state.resultImagePath))
                            .target(binding.vSnapPad).build()
                        imageLoader.enqueue(request)
                        binding.vSnapPad.tag = state.resultImagePath
                    }
                }
            }
            // Enable/disable Save button based on result
            binding.btnSave.isEnabled = state.resultImagePath.isNotEmpty()
            // Show/hide Compare button only when result is available
            binding.btnCompare.visibility = if (state.resultImagePath.isNotEmpty()) View.VISIBLE else View.GONE

            // Style recyclerview
            if (state.effects.isNotEmpty()) {
                // The models are rebuilt only when the list is non-empty, so an empty list keeps
                // the previously built models on screen.
                val effects = state.effects
                val selectedEffectId = state.selectedEffectId
                binding.rvEffects.withModels {
                    activity.buildEffectModels(this, effects, selectedEffectId)
                }
            }
            //Loading
            if (state.isLoading) {
                // If a fragment tagged LoadingDialogFragment is already visible, nothing is
                // redone. Otherwise the block view is shown, and the dialog gets the resolved
                // message, or an empty string when no resource id is set.
                val dialogFragment = activity.supportFragmentManager
                    .findFragmentByTag("LoadingDialogFragment")
                val isVisible = dialogFragment?.isVisible ?: false
                if (!isVisible) {
                    binding.blockView.visibility = View.VISIBLE
                    val message = state.loadingMessageResId?.let { messageResId ->
                        activity.getString(messageResId)
                    } ?: ""
                    activity.showLoading(message)
                }
            } else {
                binding.blockView.visibility = View.GONE
                activity.hideLoading()
            }
            //Show save effect
            if (state.savedImage != null) {
                // Increment the overall save counter unless this activity already counted it
                if (!activity.isSavedOnce) {
                    // The overall count is read and then written back plus one; for example, a
                    // stored 4 becomes 5. isSavedOnce limits this to once per activity instance,
                    // while the restyle count below rises on every save.
                    val savedCount = IxveLioApplication.instance
                        .getSharedPreferences("snap_edit", 0)
                        .getInt("SAVED_IMAGE_COUNT", 0) + 1
                    IxveLioApplication.instance
                        .getSharedPreferences("snap_edit", 0)
                        .edit()
                        .putInt("SAVED_IMAGE_COUNT", savedCount)
                        .apply()
                    activity.markSavedOnce()
                }

                // For Restyle: always increment save counter when saving
                val count = IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", 0)
                    .getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) + 1
                IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", 0)
                    .edit()
                    .putInt("SAVED_RESTYLE_IMAGE_COUNT", count)
                    .apply()
                activity
                    .showSaveDialog(state.savedImage)
                // Resetting savedImage to null ends the save handling. Otherwise every later state
                // emission would count the save again and reopen the dialog.
                activity
                    .viewModel()
                    .mutableUiState.update {
                        it.copy(savedImage = null)
                    }
            }
        }
    }
}
