/*
 * Drives a sky-replacement screen through one uiState flow. On creation, and again on each
 * startBackgroundJobs call, it launches coroutines that load the initial bitmap, send the last or
 * default image to detectSky for a sky mask, and fetch sky backgrounds grouped by category. The
 * progressLoading field marks work in progress: setStatusMessage sets it and resetProcessingState
 * clears it. saveImageToGallery reads the selected background id, editBitmap and maskBitmap from
 * uiState, draws the base, an optional average-color overlay and the masked sky into a new bitmap,
 * and saves it as JPEG. Failures set hasError or are reported through emitError.
 */
package app.zalvonor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.BitmapHandler
import repository.RemoteConfigRepository
import app.error.SaveImageError
import utils.decodeBase64Bitmap
import state.ErrorDetails
import state.ProcessingState
import app.network.ApiService
import app.network.safeApiCall
import helpers.createFilePart
import editbackground.BackgroundType
import java.util.Objects
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository

class ZalvoNorViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    @JvmField var activeJobCount = 0

    // State
    @JvmField val uiState = MutableStateFlow(
        ZalvoNorUiModel(
            editBitmap = null,
            maskBitmap = null,
            backgrounds = null,
            selectedTabIndex = 0,
            selectedItemId = null,
            skyAlpha = 100f,
            averageColorAlpha = 50f,
            averageColor = null,
            progressLoading = null,
            savedImage = null,
            shouldShowSaveImagePopup = false,
            hasError = false
        )
    )
    @JvmField val isSkyDetecting = MutableStateFlow(false)
    @JvmField val undoStack = Stack<String>()
    @JvmField val redoStack = Stack<String>()
    @JvmField val isSaving = MutableStateFlow(false)

    /**
     * Interstitial ads interval config at after change sky times
     */
    @JvmField var interstitialAdInterval =
        RemoteConfigRepository.getInterstitialAdsConfig()?.afterChangeSkyTimes
            ?: Int.MAX_VALUE

    // Error effects emitted by this screen
    sealed class ViewEffect : ErrorDetails {
        /**
         * Emitted through emitError only when sky detection returns CustomResult.Error, right
         * after hasError is set.
         */
        object ErrorEffect : ViewEffect()
    }


    /**
     * Starts three independent coroutines: initial bitmap load, sky-mask detection and background
     * fetch; they may finish in any order, and each writes only its own uiState fields.
     */
    init {
        /**
         * Load bitmap from view model
         */
        viewModelScope.launch {
            LoadInitBitmapCoroutine(this@ZalvoNorViewModel)()
        }

        // Enqueue tasks
        viewModelScope.launch {
            // Cleared first so a failure from an earlier run doesn't stay flagged while this
            // attempt is pending.
            this@ZalvoNorViewModel.uiState.update { it.copy(hasError = false) }
            // progressLoading stays set for the whole request and is cleared by
            // resetProcessingState below, on both success and error.
            setStatusMessage(R.string.popup_loading_detecting_sky)
            // A last image file that no longer exists on disk falls back to the default image
            // file.
            val imageFile = bitmapHandler.getLastImageFile().takeIf { it.exists() }
                ?: bitmapHandler.getDefaultImageFile()

            val body = createFilePart(imageFile, "input_image")
            val apiResult = safeApiCall { call.detectSky(body) }

            // A Success with a null outputImage changes neither maskBitmap nor hasError; if
            // maskBitmap is still null, saveImageToGallery will then end in SaveImageError.
            when (apiResult) {
                is CustomResult.Success -> {
                    val encodedImage = apiResult.data.outputImage
                    if (encodedImage != null) {
                        val bitmap = encodedImage.decodeBase64Bitmap(context)
                        uiState.update { it.copy(maskBitmap = bitmap) }
                    }
                }

                is CustomResult.Error -> {
                    uiState.update { it.copy(hasError = true) }
                    emitError(1400, ViewEffect.ErrorEffect)
                }
            }
            resetProcessingState()
        }

        viewModelScope.launch {
            val apiResult = safeApiCall { call.getSkyBackgrounds() }
            // Duplicates by url keep their first occurrence, then groupBy keeps categories in
            // first-appearance order and a null category becomes an empty name. Example: A(url1,
            // city), B(url1, sea), C(url2, sea) gives city:[A], sea:[C].
            val backgrounds = when (apiResult) {
                is CustomResult.Success -> {
                    apiResult.data?.backgrounds
                        ?.distinctBy { it.url }  // Remove duplicates by URL
                        ?.groupBy { it.category }
                        ?.map { (category, items) ->
                            BackgroundType.PhotoBackgroundType(
                                category.orEmpty(),
                                items,
                                false
                            )
                        }
                }

                else -> null
            } ?: emptyList()
            // An error result or missing list yields an empty list, so once this runs backgrounds
            // is non-null; null marks a fetch not yet finished.
            uiState.update { it.copy(backgrounds = backgrounds) }
        }
    }

    /**
     * Repeats the three init jobs; each call launches new coroutines without cancelling earlier
     * ones, and every coroutine writes uiState when it completes, so the last one to finish sets
     * the shown values.
     */
    fun startBackgroundJobs() {
        viewModelScope.launch {
            LoadInitBitmapCoroutine(this@ZalvoNorViewModel)()
        }

        viewModelScope.launch {
            this@ZalvoNorViewModel.uiState.update { it.copy(hasError = false) }
            setStatusMessage(R.string.popup_loading_detecting_sky)
            val imageFile = bitmapHandler.getLastImageFile().takeIf { it.exists() }
                ?: bitmapHandler.getDefaultImageFile()

            val body = createFilePart(imageFile, "input_image")

            val apiResult = safeApiCall { call.detectSky(body) }

            when (apiResult) {
                is CustomResult.Success -> {
                    val encodedImage = apiResult.data.outputImage
                    if (encodedImage != null) {
                        // Replaces any mask from an earlier detection; saving reads whichever mask
                        // is in uiState at that moment.
                        val bitmap = encodedImage.decodeBase64Bitmap(context)
                        uiState.update { it.copy(maskBitmap = bitmap) }
                    }
                }

                is CustomResult.Error -> {
                    uiState.update { it.copy(hasError = true) }
                    emitError(1400, ViewEffect.ErrorEffect)
                }
            }
            resetProcessingState()
        }

        viewModelScope.launch {
            // An earlier background list is replaced, including by an empty list when this fetch
            // fails.
            val apiResult = safeApiCall { call.getSkyBackgrounds() }
            val backgrounds = when (apiResult) {
                is CustomResult.Success -> {
                    apiResult.data?.backgrounds
                        ?.distinctBy { it.url }  // Remove duplicates by URL
                        ?.groupBy { it.category }
                        ?.map { (category, items) ->
                            BackgroundType.PhotoBackgroundType(
                                category.orEmpty(),
                                items,
                                false
                            )
                        }
                }

                else -> null
            } ?: emptyList()
            uiState.update { it.copy(backgrounds = backgrounds) }
        }
    }

    /** Save without the download popup (ClickDispatcher2, ads off). */
    fun save() = saveImageToGallery()

    /**
     * The premium screen came back with RESULT_OK (ZalvoNorResultHandler): the premium state is read
     * again, so that the next save takes the premium path.
     */
    fun refresh() = checkSubscriptionStatus()

    /** The retry button (ClickHandler): detection, image and backgrounds are loaded again. */
    fun onApplyClicked() = startBackgroundJobs()

    // Handlers
    private fun composeMaskedBitmap(
        skyBitmap: Bitmap,
        maskBitmap: Bitmap,
        skyAlpha: Float,
        targetWidth: Int,
        targetHeight: Int
    ): Bitmap {
        // If cropBitmap returns null this throws NullPointerException with the given message; the
        // only caller runs it inside a try, so the save then ends in SaveImageError.
        val croppedBitmap = Objects.requireNonNull<Bitmap>(
            bitmapHandler.cropBitmap(skyBitmap, targetWidth, targetHeight),
            "Cropped bitmap cannot be null!"
        )
        // The new bitmap starts fully transparent and is exactly target size, so the returned
        // layer lines up with the result canvas at 0,0.
        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Percent to paint alpha: 100 gives 255, 50 gives 127 because 127.5 truncates.
            alpha = (skyAlpha / 100f * 255).toInt()
        }
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(croppedBitmap, 0f, 0f, paint)
        // The mask pass must use full alpha; left at the sky alpha, DST_OUT would scale the mask's
        // alpha down and erase less sky.
        paint.alpha = 255
        // Cut the sky out wherever the mask is opaque
        paint.apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
        // The null source rect stretches the whole mask over the target, so mask size need not
        // match; DST_OUT keeps sky alpha × (1 − mask alpha), e.g. mask alpha 255 leaves 0 and mask
        // alpha 0 keeps the sky pixel unchanged.
        canvas.drawBitmap(maskBitmap, null, RectF(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat()), paint)

        // Pixels where the mask erased the sky are transparent, so the base image shows through
        // when the caller draws this layer on top.
        return resultBitmap
    }

    /**
     * Clears the loading state; callers run it at the end of detection and on every save failure.
     */
    private fun resetProcessingState() {
        uiState.update { it.copy(progressLoading = null) }
    }

    fun setStatusMessage(messageResId: Int?) {
        // A null resource id is stored as 0, which is what saveImageToGallery passes.
        uiState.update { it.copy(progressLoading = ProcessingState.MaskInfo(messageResId ?: 0)) }
    }

    /**
     * Composes the new bitmap on the IO dispatcher and saves it as JPEG on the launching context;
     * any null along the way is reported as SaveImageError.
     */
    fun saveImageToGallery() {
        viewModelScope.launch {
            val newBitmap = withContext(Dispatchers.IO) {
                // A missing background id, edit bitmap or mask returns null at once, before the
                // loading state is set; the failure branch below still resets it.
                val backgroundId = uiState.value.selectedItemId ?: return@withContext null
                val editBitmap = uiState.value.editBitmap ?: return@withContext null
                val maskBitmap = uiState.value.maskBitmap ?: return@withContext null
                val skyAlpha = uiState.value.skyAlpha
                val averageColor = uiState.value.averageColor
                val averageColorAlpha = uiState.value.averageColorAlpha

                // MutableStateFlow.update may be called from this IO thread; the loading state
                // shows from here until the success or failure branch below.
                setStatusMessage(null)

                // Catches every Exception from fetching, cropping and drawing, including the
                // requireNonNull failure in composeMaskedBitmap, and turns it into a null result.
                return@withContext try {
                    // Load the selected sky bitmap
                    val skyBitmap = bitmapHandler.fetchBitmap(backgroundId)
                        ?: return@withContext null

                    // Prepare result bitmap
                    val resultBitmap = Bitmap.createBitmap(
                        editBitmap.width,
                        editBitmap.height,
                        Bitmap.Config.ARGB_8888
                    )
                    // One paint is reused; the final layer draw passes null, so the OVERLAY mode
                    // and alpha left on it by the tint don't affect that draw.
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    val canvas = Canvas(resultBitmap)

                    // Draw base
                    canvas.drawBitmap(editBitmap, 0f, 0f, paint)

                    // Apply average color overlay if any
                    if (averageColor != null) {
                        // Percent to alpha as in composeMaskedBitmap: 50 gives 127, so the color
                        // blends in through OVERLAY at about half strength.
                        paint.apply {
                            color = averageColor
                            alpha = (averageColorAlpha / 100f * 255).toInt()
                            style = Paint.Style.FILL
                            xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
                        }
                        // The rectangle covers the whole result, so the tint reaches every pixel
                        // of the base before the sky layer is drawn on top.
                        canvas.drawRect(
                            0f,
                            0f,
                            resultBitmap.width.toFloat(),
                            resultBitmap.height.toFloat(),
                            paint
                        )
                    }

                    // Handle sky masking logic
                    val maskResultBitmap = composeMaskedBitmap(
                        skyBitmap = skyBitmap,
                        maskBitmap = maskBitmap,
                        skyAlpha = skyAlpha,
                        targetWidth = resultBitmap.width,
                        targetHeight = resultBitmap.height
                    )

                    // Draw the result bitmap
                    canvas.drawBitmap(maskResultBitmap, 0f, 0f, null)

                    // resultBitmap has editBitmap's size, and the sky layer was built at that same
                    // size.
                    return@withContext resultBitmap
                } catch (e: Exception) {
                    null
                }
            }

            // Null here covers missing inputs, a null sky fetch and any caught exception alike;
            // all report the same SaveImageError.
            if (newBitmap == null) {
                emitError(1400, SaveImageError)
                resetProcessingState()
                return@launch
            }
            // Try to save the bitmap
            val savedImage = bitmapHandler.saveBitmap(
                bitmap = newBitmap,
                format = Bitmap.CompressFormat.JPEG
            )
            // saveBitmap returning null counts as a failed save.
            if (savedImage != null) {
                // One update stores the saved image, raises the popup flag and clears the loading
                // state together, so observers never see the popup while loading is still shown.
                uiState.update { it.copy(
                    progressLoading = null,
                    savedImage = savedImage,
                    shouldShowSaveImagePopup = true
                ) }
            } else {
                emitError(1400, SaveImageError)
                resetProcessingState()
            }
        }
    }
}
