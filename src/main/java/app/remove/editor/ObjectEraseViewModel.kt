package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import event.ViewModelEvent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import premium.SubscriptionChecker
import repository.BitmapHandler
import utils.decodeBase64Bitmap
import java.io.ByteArrayOutputStream
import java.util.Stack
import java.util.UUID

/**
 * View model of the remove-object editor: the edit history (undo/redo stacks of server results),
 * the preview the editor shows, the removed object ids, the one-touch state and the save choice.
 * Its screen comes with a later issue; the Koin factory in app/di/modules builds it.
 */
class ObjectEraseViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    @JvmField
    var sessionId: String? = UUID.randomUUID().toString()

    @JvmField
    var imageId: String? = null

    @JvmField
    val editHistory = Stack<ActionRecord>()

    @JvmField
    val redoHistory = Stack<ActionRecord>()

    val hasEditsEvents = MutableStateFlow(false)
    val oneTouchStateEvents = MutableStateFlow(OneTouchState())
    val previewBitmapEvents = MutableSharedFlow<Bitmap?>(replay = 1)
    val removedIds: MutableSet<String> = LinkedHashSet()
    val removedIdsEvents = MutableSharedFlow<Set<String>>(replay = 1)
    val screenStateEvents = MutableSharedFlow<ViewModelEvent>(extraBufferCapacity = 1)

    var originalBitmap: Bitmap? = null
    var previewBitmap: Bitmap? = null
        private set
    var quality = ImageQuality.STANDARD
        private set
    var isSaved = false

    /** Whether the objects (auto AI) and the one-touch suggestions of the current image were scanned. */
    var hasScanned = false
    var hasOneTouchScanned = false
    private var clickedSave = false

    val hasClickedSave: Boolean get() = clickedSave

    fun setHasClickedSave(value: Boolean) {
        clickedSave = value
    }

    fun isPremium(): Boolean = SubscriptionChecker.isPremium()

    fun hasEditHistory(): Boolean = editHistory.isNotEmpty()

    suspend fun emitScreenState(event: ViewModelEvent) = screenStateEvents.emit(event)

    /** The qualities the save offers: all three for premium users, standard and high otherwise. */
    fun getImageQualities(): List<ImageQuality> =
        if (isPremium()) ImageQuality.values().toList() else listOf(ImageQuality.STANDARD, ImageQuality.HIGH)

    /** Picks the save quality; with [save] the image is saved at once. */
    fun setQuality(quality: ImageQuality, save: Boolean = false) {
        this.quality = quality
        if (save) saveImageToGallery()
    }

    /**
     * Sends the shown image and the painted [mask] to the server (api/v6/erase); the answer becomes
     * the new preview and an edit-history step that removed [selectedIds].
     */
    fun erase(selectedIds: List<String>, selectedObjectTypes: Collection<String>?, mask: Bitmap) {
        val image = previewBitmap ?: originalBitmap ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                call.eraseObject(
                    pngPart("image", image), pngPart("mask", mask), textPart("fast", "false"),
                    textPart("keepBorder", "false"), textPart("hdResult", (quality == ImageQuality.BEST).toString())
                )
            }
            if (result is CustomResult.Success) {
                val output = result.data.outputImage ?: return@launch
                val edited = output.decodeBase64Bitmap(context) ?: return@launch
                result.data.imageId?.let { imageId = it }
                editHistory.push(ActionRecord(ActionRecord.EditedImage(output, result.data.imageId), selectedIds))
                redoHistory.clear()
                hasEditsEvents.value = true
                previewBitmap = edited
                previewBitmapEvents.emit(edited)
                removedIds.addAll(selectedIds)
                removedIdsEvents.emit(removedIds.toSet())
            }
        }
    }

    fun saveImage() = saveImage(quality, false)

    /** Saves at [quality]; the callers' second argument (always false here) comes with the screen's issue. */
    fun saveImage(quality: ImageQuality, flag: Boolean = false) {
        this.quality = quality
        saveImageToGallery()
    }

    /** Writes the shown image (the original when nothing was removed) to the gallery. */
    fun saveImageToGallery() {
        val image = previewBitmap ?: originalBitmap ?: return
        viewModelScope.launch(Dispatchers.IO) {
            MediaStore.Images.Media.insertImage(context.contentResolver, image, "IxveLio_${System.currentTimeMillis()}", null)
            isSaved = true
        }
    }

    private fun pngPart(name: String, bitmap: Bitmap): MultipartBody.Part {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaTypeOrNull()))
    }

    private fun textPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
