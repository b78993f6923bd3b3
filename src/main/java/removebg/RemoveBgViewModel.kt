package removebg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import base.UiAction
import helpers.createFilePart
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BitmapHandler
import state.ErrorDetails
import state.ProcessingState
import java.io.File
import java.io.FileOutputStream

/**
 * View model of the remove-background screens (shared by the editor and the crop screen): the
 * picked image (the working copy BaseViewModel.handleImageForRemoveBackground prepared), the mask
 * the server computes for it, and what the crop and the editor's undo hand back.
 */
class RemoveBgViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** Also an error's details: the step the error dialog's Retry runs again. */
    sealed class Action : UiAction, ErrorDetails {
        /** The editor is up: the background of the picked image is to be removed (prepare). */
        object Prepare : Action()
    }

    /**
     * The image and mask the editor shows. isCropped and isReset are one-shot flags the editor
     * clears: a crop result (one undo step) and a fresh result (history wiped). sourceUri is the
     * file path of the image shown, what the crop screen cuts.
     */
    data class UiState(
        val maskInfo: ProcessingState.MaskInfo? = null,
        val imageName: String? = null,
        val sourceUri: String? = null,
        val image: Bitmap? = null,
        val imagePath: String? = null,
        val mask: Bitmap? = null,
        val maskPath: String? = null,
        val cropRect: Rect? = null,
        val isCropped: Boolean = false,
        val isReset: Boolean = false,
    )

    /**
     * copy keeps every field it is not given, so isCropped or isReset stays set through later
     * updates until the editor clears it.
     */
    val uiState = MutableStateFlow(UiState())

    private val _imageUris = MutableStateFlow<Pair<String?, String?>>(Pair(null, null))

    /** The picked image and the mask the server made of it, as file URIs; null until a result. */
    @JvmField
    val imageUris: StateFlow<Pair<String?, String?>> = _imageUris

    init {
        // Runs on creation through the same Action the error dialog's Retry sends again.
        viewModelScope.launch { sendAction(Action.Prepare) }
    }

    /** Sends the picked image to the server; its answer is the mask (white on the subject). */
    fun prepare() {
        viewModelScope.launch {
            // The working copy is both uploaded and, on success, decoded as the shown image.
            val source = bitmapHandler.getProcessPath()
            // A MaskInfo marks the upload as running; every exit below sets it back to null.
            uiState.update { it.copy(maskInfo = ProcessingState.MaskInfo()) }
            val result = safeApiCall { call.removeBackground(createFilePart(source, "image")) }
            if (result !is CustomResult.Success) {
                uiState.update { it.copy(maskInfo = null) }
                // A failed result that is not an Error carries no code and is reported as 0.
                emitError((result as? CustomResult.Error)?.errorCode ?: 0, Action.Prepare)
                return@launch
            }
            val loaded = withContext(Dispatchers.IO) {
                val image = BitmapFactory.decodeFile(source.absolutePath)
                // The mask arrives base64 encoded in outputImage; a missing field or image bytes
                // that do not decode give null.
                val mask = result.data.outputImage?.let { Base64.decode(it, Base64.DEFAULT) }
                    ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let(::alphaMask)
                // The mask file is written only when both bitmaps decoded; it replaces the
                // previous removebg_mask.png.
                if (image == null || mask == null) null else Triple(image, mask, save(mask, "removebg_mask"))
            }
            if (loaded == null) {
                uiState.update { it.copy(maskInfo = null) }
                // No server code applies to a decode failure, so 0.
                emitError(0, Action.Prepare)
                return@launch
            }
            val (image, mask, maskFile) = loaded
            val sourceUri = source.absolutePath
            _imageUris.value = Pair(Uri.fromFile(source).toString(), Uri.fromFile(maskFile).toString())
            uiState.update {
                // cropRect null and isReset true: a fresh result starts uncropped and wipes the
                // editor's history.
                it.copy(
                    maskInfo = null,
                    imageName = source.name,
                    sourceUri = sourceUri,
                    image = image,
                    imagePath = source.absolutePath,
                    mask = mask,
                    maskPath = maskFile.absolutePath,
                    cropRect = null,
                    isReset = true
                )
            }
        }
    }

    /** Back to a first result: the image and mask at these URIs, with the crop [cropRect]. */
    fun restore(imageUri: String, maskUri: String, cropRect: Rect?, isReset: Boolean) {
        viewModelScope.launch {
            // Only the paths are used, so both must be file URIs; one without a path ends the call
            // quietly.
            val imagePath = Uri.parse(imageUri).path ?: return@launch
            val maskPath = Uri.parse(maskUri).path ?: return@launch
            val (image, mask) = decodeResult(imagePath, maskPath)
            // If either file does not decode, the state stays as it was and no error is shown.
            if (image == null || mask == null) return@launch
            uiState.update {
                it.copy(
                    sourceUri = imagePath,
                    image = image,
                    imagePath = imagePath,
                    mask = mask,
                    maskPath = maskPath,
                    cropRect = cropRect,
                    isReset = isReset
                )
            }
        }
    }

    /**
     * The image, mask and crop an undo or redo of the editor went back to; its snapshots keep the
     * bitmaps as files, read back here.
     */
    fun updateResult(imagePath: String?, maskPath: String?, cropRect: Rect?, isCropped: Boolean) {
        viewModelScope.launch {
            // Unlike restore, null bitmaps are written through, so a missing file clears the image
            // or mask.
            val (image, mask) = decodeResult(imagePath, maskPath)
            uiState.update {
                it.copy(
                    sourceUri = imagePath,
                    image = image,
                    imagePath = imagePath,
                    mask = mask,
                    maskPath = maskPath,
                    cropRect = cropRect,
                    isCropped = isCropped
                )
            }
        }
    }

    /** The image and mask files of a result, read off the main thread; a missing file gives null. */
    private suspend fun decodeResult(imagePath: String?, maskPath: String?): Pair<Bitmap?, Bitmap?> =
        withContext(Dispatchers.IO) {
            // Decoded at full size, with no sampling.
            Pair(imagePath?.let { BitmapFactory.decodeFile(it) }, maskPath?.let { BitmapFactory.decodeFile(it) })
        }

    /** The crop screen's result: the cropped image and mask, saved at these paths. */
    fun setCropResult(
        bitmap: Bitmap,
        bitmapPath: String,
        maskBitmap: Bitmap,
        maskPath: String,
        cropRect: Rect?,
        fromCrop: Boolean
    ) {
        // The bitmaps are already decoded, so the state is set at once rather than in a coroutine.
        uiState.update {
            it.copy(
                sourceUri = bitmapPath,
                image = bitmap,
                imagePath = bitmapPath,
                mask = maskBitmap,
                maskPath = maskPath,
                cropRect = cropRect,
                isCropped = fromCrop
            )
        }
    }

    /** The server's mask (white on the subject) as the editor draws with it: its grey as alpha. */
    private fun alphaMask(mask: Bitmap): Bitmap {
        val pixels = IntArray(mask.width * mask.height)
        mask.getPixels(pixels, 0, mask.width, 0, 0, mask.width, mask.height)
        for (i in pixels.indices) {
            val c = pixels[i]
            // Grey is the mean of R, G and B.
            val grey = (((c shr 16) and 255) + ((c shr 8) and 255) + (c and 255)) / 3
            // Alpha becomes grey scaled by the source alpha over white, e.g. grey 255 at alpha 128
            // gives alpha 128, grey 102 at alpha 255 gives 102. shl binds looser than * and /, so
            // the whole product is shifted.
            pixels[i] = (grey * ((c ushr 24) and 255) / 255 shl 24) or 0xFFFFFF
        }
        return Bitmap.createBitmap(pixels, mask.width, mask.height, Bitmap.Config.ARGB_8888)
    }

    private fun save(bitmap: Bitmap, name: String): File {
        // A fixed name: each call overwrites the previous file of that name.
        val file = File(context.cacheDir, "$name.png")
        // PNG is lossless; the quality 100 is ignored for it.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
