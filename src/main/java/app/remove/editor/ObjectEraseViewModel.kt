package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import event.ViewModelEvent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.LargeImageResponse
import ixvelio.app.remove.network.model.SaveLargeImageModel
import android.util.Base64
import kotlinx.coroutines.Deferred
import retrofit2.Response
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import premium.SubscriptionChecker
import repository.BitmapHandler
import repository.RemoteConfigRepository
import model.SavedImage
import utils.decodeBase64Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Stack
import java.util.Locale
import java.util.UUID

/**
 * View model of the remove-object editor: the edit history (undo/redo stacks of server results),
 * the preview the editor shows, the removed object ids, the one-touch state and the save choice.
 * The Koin factory in app/di/modules builds it.
 */
class ObjectEraseViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : RemoveObjectViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /**
     * Random for each view model. loadImage copies it into imageId, and the large-image save sends
     * it as session_id.
     */
    @JvmField
    var sessionId: String? = UUID.randomUUID().toString()

    /**
     * The server's id of the latest result. A result that carries no id keeps the previous one.
     */
    @JvmField
    var imageId: String? = null

    /**
     * Its top is the shown result. Every successful erase pushes a step here.
     */
    @JvmField
    val editHistory = Stack<ActionRecord>()

    /**
     * Every new erase clears it, so a redo never lands on a history that has moved on.
     */
    @JvmField
    val redoHistory = Stack<ActionRecord>()

    /** The undo running now; a later undo cancels it first. */
    @JvmField
    var jobHandle: Job? = null

    val hasEditsEvents = MutableStateFlow(false)
    val oneTouchStateEvents = MutableStateFlow(OneTouchState())
    /**
     * replay = 1 lets shownImage read the last preview from replayCache without collecting.
     */
    val previewBitmapEvents = MutableSharedFlow<Bitmap?>(replay = 1)
    /**
     * Keeps ids in removal order, and a repeated id is stored once. Collectors get a toSet copy,
     * so later additions don't change what they already hold.
     */
    val removedIds: MutableSet<String> = LinkedHashSet()
    val removedIdsEvents = MutableSharedFlow<Set<String>>(replay = 1)
    /**
     * A buffer of one lets emit return at once while no collector is active.
     */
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

    /** Whether the Auto AI objects and the one-touch suggestions were asked for (the tool tabs scan once). */
    @JvmField
    var autoObjectsLoaded = false

    @JvmField
    var oneTouchObjectsLoaded = false

    /** The objects the server found (Auto AI); null until a detection ends. */
    val detectedObjectsEvents = MutableStateFlow<List<DetectObjectModel>?>(null)
    private var clickedSave = false

    val hasClickedSave: Boolean get() = clickedSave

    fun setHasClickedSave(value: Boolean) {
        clickedSave = value
    }

    fun isPremium(): Boolean = SubscriptionChecker.isPremium()

    fun hasEditHistory(): Boolean = editHistory.isNotEmpty()

    suspend fun emitScreenState(event: ViewModelEvent) = screenStateEvents.emit(event)

    /** The qualities the save offers, the best first: all three for premium users, high and standard otherwise. */
    fun getImageQualities(): List<ImageQuality> =
        if (isPremium()) listOf(ImageQuality.BEST, ImageQuality.HIGH, ImageQuality.STANDARD) else listOf(ImageQuality.HIGH, ImageQuality.STANDARD)

    /** Each image the save put in the gallery. */
    val savedImageEvents = MutableSharedFlow<SavedImage>(extraBufferCapacity = 1)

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
        // Before loadImage has produced a bitmap, nothing is sent.
        val image = shownImage() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall {
                call.eraseObject(
                    pngPart("image", image), pngPart("mask", mask), textPart("fast", "false"),
                    textPart("keepBorder", "false"), textPart("hdResult", (quality == ImageQuality.BEST).toString())
                )
            }
            if (result is CustomResult.Success) {
                // A success without a decodable image is dropped silently: no history step and no
                // error.
                val output = result.data.outputImage ?: return@launch
                val edited = output.decodeBase64Bitmap(context) ?: return@launch
                result.data.imageId?.let { imageId = it }
                editHistory.push(ActionRecord(ActionRecord.EditedImage(output, result.data.imageId), selectedIds))
                redoHistory.clear()
                hasEditsEvents.value = true
                previewBitmap = edited
                previewBitmapEvents.emit(edited)
                // The ids are added only after success. detectObjects filters on them, so erased
                // objects are not offered again.
                removedIds.addAll(selectedIds)
                removedIdsEvents.emit(removedIds.toSet())
            } else if (result is CustomResult.Error) {
                emitError(result.errorCode, EraseError)
            }
        }
    }

    /** Reads the picked photo's working copy (BaseViewModel.handleImageForRemoveObject made it) as the original and the preview. */
    fun loadImage() {
        // Loads once per view model. A second call keeps the first image and its history.
        if (originalBitmap != null) return
        viewModelScope.launch(Dispatchers.IO) {
            // An unreadable file emits nothing, so shownImage stays null and erase, detect and
            // save do nothing.
            val bitmap = bitmapHandler.loadBitmap(bitmapHandler.getProcessPath().absolutePath) ?: return@launch
            originalBitmap = bitmap
            imageId = sessionId
            previewBitmapEvents.emit(bitmap)
        }
    }

    /** Auto AI: the objects of the shown image (api/v6/ai_detection); an error goes to the screen's error dialog. */
    fun detectObjects() {
        val image = shownImage() ?: return
        // Set before the call so the tab does not scan twice. The error branch clears it so a
        // later visit can retry.
        autoObjectsLoaded = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall { call.detectObjects(Locale.getDefault().language, pngPart("image", image), null) }
            when (result) {
                is CustomResult.Success -> {
                    hasScanned = true
                    // Objects whose mask was already erased are left out.
                    detectedObjectsEvents.value = result.data.objects.orEmpty().filter { it.requiredMaskId !in removedIds }
                }
                is CustomResult.Error -> {
                    autoObjectsLoaded = false
                    detectedObjectsEvents.value = emptyList()
                    emitError(result.errorCode, DetectObjectsError)
                }
            }
        }
    }

    /**
     * One touch: the suggestions for the shown image (api/object_removal/v5/onetouch_suggest), as
     * the one-touch state: 1 loading, 2 none found, 3 found, 5 failed (its retry calls again).
     */
    fun detectOneTouchObjects() {
        val image = shownImage() ?: return
        oneTouchObjectsLoaded = true
        // Resets to the default state before the call, so stale suggestions are not shown while
        // loading.
        oneTouchStateEvents.value = OneTouchState()
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall { call.suggestOneTouch(pngPart("image", image), null) }
            oneTouchStateEvents.value = when (result) {
                is CustomResult.Success -> {
                    hasOneTouchScanned = true
                    val objects = result.data.objects.orEmpty()
                    // Suggestions without a mask id are left out of the selected ids. An empty
                    // answer gives 2 and any objects give 3.
                    OneTouchState(objects, objects.mapNotNull { it.requiredMaskId }, null, if (objects.isEmpty()) 2 else 3)
                }
                is CustomResult.Error -> {
                    oneTouchObjectsLoaded = false
                    // The failed state keeps the previous suggestions and changes only the status.
                    oneTouchStateEvents.value.copy(status = 5)
                }
            }
        }
    }

    /**
     * Erases the one-touch suggestions [selectedIds] (their masks, united, at the shown image's
     * size); the result is an edit-history step from one touch, and the state turns to 4
     * (removed), or 5 (failed) when the call fails. The pad's [bitmap] only says what was shown.
     */
    override fun eraseWithOneTouch(selectedIds: List<String>, bitmap: Bitmap) {
        val image = shownImage() ?: return
        val suggestions = oneTouchStateEvents.value.suggestedObject.orEmpty().filter { it.requiredMaskId in selectedIds }
        viewModelScope.launch(Dispatchers.IO) {
            // The mask starts all black, meaning keep. White pixels mark what the server should
            // erase.
            val mask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            mask.eraseColor(Color.BLACK)
            val pixels = IntArray(image.width * image.height)
            mask.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
            for (suggestion in suggestions) {
                // Masks that don't decode are skipped. If none decode, the all-black mask is still
                // sent.
                val part = suggestion.mask?.decodeBase64Bitmap(context) ?: continue
                // Stretched to the image's exact size without filtering, so edges stay hard. For
                // example, a 512x512 mask on a 1024x768 image is scaled 2x across and 1.5x down.
                val scaled = Bitmap.createScaledBitmap(part, image.width, image.height, false)
                for (y in 0 until image.height) for (x in 0 until image.width) {
                    // A red channel above 127 counts as selected. Overlapping suggestions simply
                    // unite.
                    if (Color.red(scaled.getPixel(x, y)) > 127) pixels[y * image.width + x] = Color.WHITE
                }
            }
            mask.setPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
            val result = safeApiCall {
                call.eraseObject(
                    pngPart("image", image), pngPart("mask", mask), textPart("fast", "false"),
                    textPart("keepBorder", "false"), textPart("hdResult", "false")
                )
            }
            val output = (result as? CustomResult.Success)?.data?.outputImage
            val edited = output?.decodeBase64Bitmap(context)
            // Any failure, including an undecodable result, sets 5 and leaves the history and
            // removed ids untouched.
            if (result !is CustomResult.Success || edited == null) {
                oneTouchStateEvents.value = oneTouchStateEvents.value.copy(status = 5)
                return@launch
            }
            result.data.imageId?.let { imageId = it }
            // The true marks this step as a one-touch response.
            editHistory.push(ActionRecord(ActionRecord.EditedImage(output, result.data.imageId), selectedIds, true))
            redoHistory.clear()
            hasEditsEvents.value = true
            previewBitmapEvents.emit(edited)
            removedIds.addAll(selectedIds)
            removedIdsEvents.emit(removedIds.toSet())
            oneTouchStateEvents.value = oneTouchStateEvents.value.copy(result = result.data, status = 4)
        }
    }

    /** The first-commit name of the Auto AI scan (ScanObjectsAction). */
    fun scanObjects() = detectObjects()

    /** An erase that failed. */
    object EraseError : state.ErrorDetails

    /** An Auto AI detection that failed. */
    object DetectObjectsError : state.ErrorDetails

    /**
     * Saves at the quality chosen last.
     */
    fun saveImage() = saveImage(quality, false)

    /** Saves at [quality]; the callers' second argument (always false here) is not used. */
    fun saveImage(quality: ImageQuality, flag: Boolean = false) {
        // The chosen quality stays set afterwards, so it also decides hdResult for later erases.
        this.quality = quality
        saveImageToGallery()
    }

    /**
     * Writes the shown image (the original when nothing was removed) to the gallery, no larger
     * than the quality's dimension in remote config (REMOVE_OBJECT_CONFIG; the best quality keeps
     * the image's own size when it names none); the high and best qualities through the server's
     * large-image save, from the picked photo's full-size copy.
     */
    fun saveImageToGallery() {
        val image = shownImage() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val config = RemoteConfigRepository.getRemoveObjectConfig()
            val maxSide = when (quality) {
                // When the config names no standard dimension, the second standard dimension is
                // used.
                ImageQuality.STANDARD -> config.standardDimension ?: RemoteConfigRepository.getStandardDimension2()
                ImageQuality.HIGH -> config.highDimension
                ImageQuality.BEST -> config.proDimension
            }
            // The longer side is scaled to maxSide and the shorter one keeps the ratio, with
            // integer division. For example, 4000x3000 with maxSide 2048 becomes 2048x1536.
            val side = maxOf(image.width, image.height)
            val output = if (maxSide != null && side > maxSide) {
                Bitmap.createScaledBitmap(image, image.width * maxSide / side, image.height * maxSide / side, true)
            } else image
            // Standard saves the locally scaled image. The other tiers save the server's image,
            // and a null from the server ends the save.
            val large = if (quality == ImageQuality.STANDARD) output else saveImageFromServer(image, maxSide) ?: return@launch
            // A failed gallery write leaves isSaved false and emits nothing.
            val saved = bitmapHandler.saveToGallery(large, null) ?: return@launch
            isSaved = true
            savedImageEvents.emit(saved)
        }
    }

    /** The image the editor shows: the last preview (an erase, undo or redo result) or the original. */
    fun shownImage(): Bitmap? = previewBitmapEvents.replayCache.lastOrNull() ?: originalBitmap

    private fun pngPart(name: String, bitmap: Bitmap): MultipartBody.Part {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return MultipartBody.Part.createFormData(name, "$name.png", out.toByteArray().toRequestBody("image/png".toMediaTypeOrNull()))
    }

    /**
     * A plain form field with no file name.
     */
    private fun textPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)

    /**
     * The large-image save (api/v6/save_large_image), for the high and best qualities: the server
     * puts the edits of the shown [image] (sent as base64) onto the picked photo's full-size copy
     * (BaseViewModel.handleImageForRemoveObject keeps it as cache.png in BitmapHandler.getCachePath();
     * the shown image where there is none) and hands it back, its longer side no more than [maxSide];
     * a failed call goes to the screen's error dialog and nothing is saved.
     */
    suspend fun saveImageFromServer(image: Bitmap, maxSide: Int?): Bitmap? {
        // When there is no cache.png, the shown image stands in as the full-size photo.
        val full = bitmapHandler.loadBitmap(File(bitmapHandler.getCachePath(), "cache.png").absolutePath) ?: image
        val side = maxOf(full.width, full.height)
        // The height is scaled by the same ratio as the longer side. For example, 6000x4000 with
        // maxSide 3000 gives maxHeight 2000. Without a limit the full height is sent.
        val maxHeight = if (maxSide != null && side > maxSide) full.height * maxSide / side else full.height
        // NO_WRAP keeps the base64 field on one line.
        val shown = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val model = SaveLargeImageModel(
            textPart("session_id", sessionId.orEmpty()), pngPart("image", full),
            textPart("base64Image", Base64.encodeToString(shown, Base64.NO_WRAP)), textPart("maxHeight", maxHeight.toString())
        )
        @Suppress("UNCHECKED_CAST")
        val result = safeApiCall(SaveLargeImageCall(this, model, null) as suspend () -> Deferred<Response<LargeImageResponse>>)
        // Only a failed call reaches the error dialog. A success whose image does not decode
        // returns null quietly.
        if (result is CustomResult.Error) emitError(result.errorCode, SaveError)
        return (result as? CustomResult.Success)?.data?.outputImage?.decodeBase64Bitmap(context)
    }

    /** A large-image save that failed. */
    object SaveError : state.ErrorDetails

    /**
     * The mask argument is not used, and flag is passed on to a save that ignores it.
     */
    companion object {
        /** The save the ad actions call (mask 2: the flag's default). */
        @JvmStatic
        fun saveImage(viewModel: ObjectEraseViewModel, quality: ImageQuality, flag: Boolean, mask: Int) =
            viewModel.saveImage(quality, flag)
    }
}
