package viewmodels

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.SavedImage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import premium.SubscriptionChecker
import repository.BitmapHandler
import state.ErrorDetails
import utils.decodeBase64Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * What the restyle screen shows: the picked image, the restyled result (both file paths, empty
 * when absent), the style list with the chosen style, the loading state, and a just saved image
 * (an event the screen clears once it showed the save dialog).
 */
data class RestyleUiState(
    val originalImagePath: String = "",
    val resultImagePath: String = "",
    val effects: List<Effect> = emptyList(),
    val selectedEffectId: String? = null,
    val isLoading: Boolean = false,
    val loadingMessageResId: Int? = null,
    val savedImage: SavedImage? = null
)

/**
 * View model of the restyle screen: loads the styles (restyle/styles.json), and for the chosen
 * style sends the picked image to api/v1/restyle; free users see an interstitial ad first
 * ([shouldShowAd]), after which the screen calls [loadResults].
 */
class RestyleViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /**
     * Empty when the processed file does not exist, and loadResults then does nothing.
     */
    val mutableUiState = MutableStateFlow(
        RestyleUiState(originalImagePath = bitmapHandler.getProcessPath().takeIf { it.exists() }?.absolutePath.orEmpty())
    )
    val uiState: StateFlow<RestyleUiState> = mutableUiState

    /**
     * The one-slot buffer lets tryEmit succeed while a collector is busy; a second request before
     * it is collected is dropped, and with no collector the value is lost.
     */
    private val adRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shouldShowAd: Flow<Boolean> = adRequests

    /** A premium style was chosen by a free user: the screen opens the premium plan. */
    private val premiumRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val shouldOpenPremium: Flow<Unit> = premiumRequests

    init {
        loadEffects()
    }

    fun loadEffects() {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure the style list keeps its former value; nothing retries here.
            val result = safeApiCall { call.getRestyleEffects() }
            if (result is CustomResult.Success) {
                mutableUiState.update { it.copy(effects = result.data.styles.orEmpty()) }
            }
        }
    }

    /**
     * Chooses a style; premium users get the result at once, free users after the ad, and a
     * premium style asks a free user to subscribe first.
     */
    fun selectStyle(styleId: String) {
        // Choosing the style already shown does nothing; choosing it again after a failed call
        // tries again.
        if (styleId == mutableUiState.value.selectedEffectId && mutableUiState.value.resultImagePath.isNotEmpty()) return
        mutableUiState.update { it.copy(selectedEffectId = styleId) }
        when {
            // Checked first, so premium users get premium styles with no ad; a free user choosing
            // a premium style is asked to subscribe and sees no ad.
            SubscriptionChecker.isPremium() -> loadResults()
            isPremiumStyle(styleId) -> premiumRequests.tryEmit(Unit)
            else -> adRequests.tryEmit(true)
        }
    }

    /** Back subscribed from the premium plan screen: the chosen style is restyled. */
    fun refresh() {
        val styleId = mutableUiState.value.selectedEffectId ?: return
        // A user who came back still free gets nothing for a premium style.
        if (SubscriptionChecker.isPremium() || !isPremiumStyle(styleId)) loadResults()
    }

    /**
     * A style not in the list, as before the list has loaded, counts as free.
     */
    private fun isPremiumStyle(styleId: String): Boolean =
        mutableUiState.value.effects.firstOrNull { it.styleId == styleId }?.isPremium == true

    /** Sends the picked image with the chosen style; the answer is written next to it as the result. */
    fun loadResults() {
        val state = mutableUiState.value
        val styleId = state.selectedEffectId ?: return
        if (state.originalImagePath.isEmpty()) return
        // The prompt falls back to the style id when the style is not in the list.
        val prompt = state.effects.firstOrNull { it.styleId == styleId }?.name ?: styleId
        // Set on the calling thread before the launch, so the screen shows loading at once.
        mutableUiState.update { it.copy(isLoading = true, loadingMessageResId = R.string.popup_loading_restyle) }
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the state read above, so a style chosen during the call does not change this
            // request.
            val image = File(state.originalImagePath)
            val result = safeApiCall {
                call.restyleImage(
                    MultipartBody.Part.createFormData("prompt", prompt),
                    MultipartBody.Part.createFormData("image", image.name, image.asRequestBody("image/png".toMediaTypeOrNull())),
                    MultipartBody.Part.createFormData("style", styleId)
                )
            }
            // A failed call or an image that does not decode gives null; the error code below is
            // then 0 unless the call itself returned an error.
            val bitmap = (result as? CustomResult.Success)?.data?.outputImage?.decodeBase64Bitmap(context)
            val resultPath = bitmap?.let {
                // One file per style beside the picked image; the same style again overwrites it.
                val file = File(image.parentFile, "restyle_result_$styleId.png")
                FileOutputStream(file).use { out -> it.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out) }
                file.absolutePath
            }
            mutableUiState.update {
                // A failure keeps the previous result shown.
                it.copy(isLoading = false, loadingMessageResId = null, resultImagePath = resultPath ?: it.resultImagePath)
            }
            // No result (the call failed, or its image does not decode): the screen shows the error dialog.
            if (resultPath == null) emitError((result as? CustomResult.Error)?.errorCode ?: 0, RestyleFailed)
        }
    }

    /** The restyle call gave no result; the error dialog's Retry sends the photo again. */
    object RestyleFailed : ErrorDetails

    /** Saves the result to the gallery; the screen shows the save dialog for [RestyleUiState.savedImage]. */
    fun saveImage() {
        // Without a result there is nothing to save.
        val path = mutableUiState.value.resultImagePath.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val saved = bitmapHandler.saveToGallery(BitmapFactory.decodeFile(path), "IxveLio")
            // A failed save leaves the state unchanged, so no save dialog shows.
            if (saved != null) mutableUiState.update { it.copy(savedImage = saved) }
        }
    }
}
