package enhance.handlers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import coil.ImageLoader
import events.UiEvent
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ProcessingState
import model.SavedImage
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import premium.SubscriptionChecker
import repository.BitmapHandler
import upload.UploadProgress
import utils.decodeBase64Bitmap

/**
 * View model of the enhance screen: sends the picked photo (its upload progress in
 * [uploadProgress]) to `api/v2/enhance`, or `api/v2/pro/enhance` for a pro model, with the model
 * and the factor; keeps the result, the faces the server found (a free user can take the first
 * one), which of them the save takes, and saves the result to the gallery.
 */
class EnhanceImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val imageLoader: ImageLoader
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** A face the server found: its number, its crop, and whether it can be enhanced on its own. */
    class DetectedFace(@JvmField val id: Int, @JvmField val bitmap: Bitmap?, @JvmField val available: Boolean)

    /** A face as the screen lists it, picked (taken by the save of the whole image) or not. */
    class FaceItem(@JvmField val id: Int, @JvmField val selected: Boolean)

    /** The photo ([originalPath]), its enhanced result ([resultPath], [factor] times its size, by [model]), the faces. */
    data class UiState(
        @JvmField val faces: List<FaceItem> = emptyList(),
        @JvmField val detectedFaces: List<DetectedFace> = emptyList(),
        @JvmField val boxes: Map<Int, Rect> = emptyMap(),
        @JvmField val originalPath: String? = null,
        @JvmField val resultPath: String? = null,
        @JvmField val factor: Int = 2,
        @JvmField val model: Int = 0,
    )

    /** What a save writes: the whole image with all picked faces, or one face. */
    sealed class SaveTarget {
        object AllFaces : SaveTarget()
        class SingleFace(@JvmField val faceId: Int) : SaveTarget()
    }

    @JvmField
    val uiState = MutableStateFlow(UiState())

    /** The same state, under the name the save click reads. */
    @JvmField
    val state = uiState

    @JvmField
    val isProcessing = MutableStateFlow(false)

    @JvmField
    val uploadProgress = MutableStateFlow<ProcessingState>(ProcessingState.Idle)

    /**
     * Unlimited, so send never suspends and events sent before the screen collects wait for it.
     */
    private val events = Channel<UiEvent>(Channel.UNLIMITED)

    /** What the screen is told to do (SetupEventCoroutine). */
    val uiEvents = events.receiveAsFlow()

    private val premiumRequests = Channel<String>(Channel.UNLIMITED)

    /** The source the premium plan screen is opened with, when a free user asks for a pro model. */
    val premiumFlow = premiumRequests.receiveAsFlow()

    @JvmField
    var saveTarget: SaveTarget = SaveTarget.AllFaces

    /** The chosen model (0 free; 1 and 2 pro). */
    @JvmField
    var model: Int = 0

    /** The result's size against the photo: 2, or 4 (pro). */
    var factor: Int = 2
        private set

    /** The last saved image's URI (the save-finish popup's image). */
    @JvmField
    var resultUrl: String = ""

    var savedImage: SavedImage? = null
        private set

    /** Enhances the picked photo once, when the screen opens. */
    fun start() {
        // Skipped once there is a result or a request is running, so a repeated call does not
        // upload the photo again.
        if (uiState.value.resultPath == null && !isProcessing.value) enhance()
    }

    fun selectModel(model: Int) {
        // Any non-zero model needs premium: a free user gets the plan screen request and the model
        // stays as it was.
        if (model != 0 && !SubscriptionChecker.isPremium()) {
            premiumRequests.trySend("select_enhance_model")
            return
        }
        if (this.model != model) {
            this.model = model
            enhance()
        }
    }

    /** A new factor ([force]: enhance again even when it is the same). */
    fun applyMode(factor: Int, force: Boolean) {
        if (force || factor != this.factor) {
            // Set before enhance(), which reads factor to build its request.
            this.factor = factor
            enhance()
        }
    }

    fun selectMode(factor: Int) = applyMode(factor, false)

    fun setZoomFactor(factor: Int) = applyMode(factor, false)

    fun retry() = enhance()

    companion object {
        /** The 2x/4x buttons' call from Java: [level] becomes the factor; the flag and mask are the call's defaults. */
        @JvmStatic
        fun setZoom(viewModel: EnhanceImageViewModel, level: Int, animate: Boolean, mask: Int) =
            viewModel.setZoomFactor(level)
    }

    /** Back to the photo as picked: no result, no faces, the first model, 2x, the whole image. */
    fun resetState() {
        model = 0
        factor = 2
        saveTarget = SaveTarget.AllFaces
        uiState.value = UiState(originalPath = bitmapHandler.getBitmapFilePath())
    }

    /** The face strip's choice: one face ([faceId]) or, with null, the whole image. */
    fun selectFace(faceId: Int?) {
        saveTarget = if (faceId == null) SaveTarget.AllFaces else SaveTarget.SingleFace(faceId)
    }

    /** The photo and its result as shown: whole, or the chosen face's box of each. */
    fun shownBitmaps(): Pair<Bitmap?, Bitmap?> {
        val state = uiState.value
        val original = state.originalPath?.let { BitmapFactory.decodeFile(it) }
        val result = state.resultPath?.let { BitmapFactory.decodeFile(it) }
        // With no box for the chosen face, both bitmaps come back whole.
        val box = (saveTarget as? SaveTarget.SingleFace)?.let { state.boxes[it.faceId] }
            ?: return original to result
        // The result's box scales by the width ratio: a 1000 px photo with a 2000 px result gives
        // 2, so (10, 20, 60, 80) becomes (20, 40, 120, 160).
        return original?.let { crop(it, box, 1) } to result?.let { crop(it, box, it.width / (original?.width ?: it.width)) }
    }

    private fun crop(bitmap: Bitmap, box: Rect, scale: Int): Bitmap =
        Bitmap.createBitmap(bitmap, box.left * scale, box.top * scale, box.width() * scale, box.height() * scale)

    private var enhanceJob: Job? = null

    private fun enhance() {
        // Only the latest request counts: a new one cancels the running job, and ensureActive
        // below drops a cancelled job's response.
        enhanceJob?.cancel()
        enhanceJob = viewModelScope.launch {
            isProcessing.value = true
            events.send(UiEvent.Loading)
            uploadProgress.value = ProcessingState.MaskInfo(0)
            val input = bitmapHandler.getInputFile()
            // ProgressBody reports the share of the file written as the upload goes.
            val image = MultipartBody.Part.createFormData("image", input.name, ProgressBody(input, "image/*".toMediaTypeOrNull()))
            // For example, model 1 and factor 4 send {"model":1,"factor":4}.
            val option = MultipartBody.Part.createFormData("option", """{"model":$model,"factor":$factor}""")
            val result = safeApiCall {
                if (model != 0) call.enhanceImageV2Pro(image, option, null) else call.enhanceImage(image, option, null)
            }
            // A cancelled job stops here, before it touches progress, state or events.
            ensureActive()
            uploadProgress.value = ProcessingState.Idle
            isProcessing.value = false
            val bitmap = (result as? CustomResult.Success)?.data?.outputImage?.decodeBase64Bitmap(context)
            if (result is CustomResult.Error || bitmap == null) {
                // A result that fails to decode has no server code and is reported as 1400.
                emitError((result as? CustomResult.Error)?.errorCode ?: 1400, EnhanceFactor(factor))
                return@launch
            }
            val original = BitmapFactory.decodeFile(input.absolutePath)
            val resultPath = withContext(Dispatchers.IO) {
                // A fixed name next to the input, so each result overwrites the previous file.
                File(input.parentFile, "enhance_result.png").also { file ->
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }.absolutePath
            }
            // Read when the result arrives: a free user gets only the first face as available.
            val premium = SubscriptionChecker.isPremium()
            // A box must be four numbers (x, y, width, height); faces with any other size are
            // dropped.
            val found = (result as CustomResult.Success).data.faces.orEmpty().filter { it.box.size == 4 }
            // Width and height become right and bottom: [10, 20, 50, 60] gives Rect(10, 20, 60,
            // 80). A repeated id keeps its last box.
            val boxes = found.associate { it.id to Rect(it.box[0], it.box[1], it.box[0] + it.box[2], it.box[1] + it.box[3]) }
            val faces = found.mapIndexed { index, face ->
                DetectedFace(face.id, crop(original, boxes.getValue(face.id), 1), premium || index == 0)
            }
            uiState.update {
                it.copy(
                    faces = faces.map { face -> FaceItem(face.id, face.available) },
                    detectedFaces = faces,
                    boxes = boxes,
                    originalPath = input.absolutePath,
                    resultPath = resultPath,
                    factor = factor,
                    model = model,
                )
            }
            // Ready comes before NoFaces and Done, so the result is in place before the screen
            // hears either.
            events.send(UiEvent.Ready)
            if (faces.isEmpty()) events.send(UiEvent.NoFaces)
            events.send(UiEvent.Done)
        }
    }

    /** Sets [uploadProgress] from the upload (UpdateUploadProgressCoroutine). */
    fun updateUploadProgress(progress: UploadProgress) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = UpdateUploadProgressCoroutine(this, progress, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Writes what [saveTarget] names (the whole result, or one face of it) to the gallery. */
    fun saveImage() {
        viewModelScope.launch {
            events.send(UiEvent.Saving)
            val bitmap = shownBitmaps().second
            // Written off the main thread; a null result is reported as error 1400.
            val saved = withContext(Dispatchers.IO) { bitmapHandler.saveToGallery(bitmap, null) }
            if (saved == null) {
                emitError(1400, EnhanceFactor(factor))
                return@launch
            }
            savedImage = saved
            resultUrl = saved.imageUri.toString()
            events.send(UiEvent.Saved)
        }
    }

    /** The file, as the request body, telling [updateUploadProgress] how much of it is sent. */
    private inner class ProgressBody(private val file: File, private val type: MediaType?) : RequestBody() {
        override fun contentType() = type

        /**
         * A known length, so OkHttp sends a Content-Length and not a chunked body.
         */
        override fun contentLength() = file.length()

        override fun writeTo(sink: BufferedSink) {
            // At least 1, so an empty file does not divide by zero.
            val total = file.length().coerceAtLeast(1)
            var sent = 0L
            val buffer = ByteArray(8192)
            file.inputStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    sink.write(buffer, 0, read)
                    sent += read
                    // Percent sent after each chunk of up to 8 KB: 4096 of 16384 bytes gives 25.
                    updateUploadProgress(UploadProgress((sent * 100 / total).toInt()))
                }
            }
        }
    }
}
