package app.remove.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.network.API_ERROR_CODE
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import helpers.createFilePart
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import repository.AnimeRepository
import repository.BitmapHandler
import share.MediaShare
import state.ErrorDetails
import java.io.File

/**
 * View model of the anime result screen: on creation it has the server make the results of the
 * effect chosen on the effect screen (AnimeRepository.currentSelection) from the picked photo (the
 * working copy), one a seed; [load] has the server make the shown result's video and downloads it.
 * Save and share take the shown result: its picture, or its video in the video mode. The Koin
 * factory in app/di/modules builds it.
 */
class ResultViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    private val animeRepository: AnimeRepository
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** A video the server could not make. */
    object VideoError : ErrorDetails

    /** Results the server could not make. */
    object GenerateError : ErrorDetails

    /** The screen's state; the click listeners read and write it as stateFlow or resultState. */
    @JvmField
    val stateFlow: MutableStateFlow<ResultState> = MutableStateFlow(ResultState())

    /**
     * resultState and state are the same flow; state is only the read-only view of it.
     */
    val resultState: MutableStateFlow<ResultState> get() = stateFlow

    val state: StateFlow<ResultState> get() = stateFlow

    init {
        // Runs on creation. With no effect chosen nothing is requested, and loading stays false.
        generate()
    }

    /** Makes the results (api/imagen/v1): the picked photo with the chosen effect, seeds 1 to [RESULT_COUNT]. */
    fun generate() {
        val style = animeRepository.currentSelection?.effect?.styleId ?: return
        val photo = bitmapHandler.getInputFile()
        stateFlow.update { it.copy(loading = true) }
        viewModelScope.launch {
            // Reads only the photo's size, not its pixels. An unreadable file leaves -1 in both
            // sizes, and those are sent as they are.
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(photo.absolutePath, size)
            val items = ArrayList<ResultItem>()
            // One call per seed, one after another. With RESULT_COUNT 3, the seeds sent are 1, 2
            // and 3.
            for (seed in 1..RESULT_COUNT) {
                val result = safeApiCall {
                    call.generateAnime(
                        // Each part carries its own form name; the first one sends the picked photo.
                        createFilePart(photo, "image"),
                        MultipartBody.Part.createFormData("width", size.outWidth.toString()),
                        MultipartBody.Part.createFormData("height", size.outHeight.toString()),
                        MultipartBody.Part.createFormData("style", style),
                        MultipartBody.Part.createFormData("seed", seed.toString())
                    )
                }
                // The first failure stops the loop and discards the results already made, because
                // none have been published yet.
                if (result is CustomResult.Error) {
                    stateFlow.update { it.copy(loading = false) }
                    emitError(result.errorCode, GenerateError)
                    return@launch
                }
                val data = (result as CustomResult.Success).data
                // A success without an image skips its seed, so fewer than RESULT_COUNT results
                // may be shown.
                val output = data.outputImages?.firstOrNull() ?: continue
                // Files are named by the output id, so a missing id gives null.png for every
                // result without one.
                val file = File(context.cacheDir, "anime/${output.imageId}.png")
                withContext(Dispatchers.IO) {
                    file.parentFile?.mkdirs()
                    file.writeBytes(Base64.decode(output.image.orEmpty(), Base64.DEFAULT))
                }
                items += ResultItem(file.absolutePath, data.imageId.orEmpty(), output.imageId.orEmpty(), style)
            }
            // The first result is shown. When none were made, selected is null and the buttons
            // stay disabled.
            stateFlow.update { it.copy(items = items, selected = items.firstOrNull(), loading = false) }
        }
    }

    /**
     * Has the server make the video of the shown result (api/video/v1/generate) and downloads it,
     * unless it has one or one is being made; with no result shown it does nothing.
     */
    fun load() {
        val current = stateFlow.value
        val item = current.selected ?: return
        // A running generation or video request blocks a second request.
        if (item.videoUrl.isNotEmpty() || current.loading) return
        stateFlow.update { it.copy(loading = true) }
        viewModelScope.launch {
            val result = safeApiCall {
                call.generateAnimeVideo(item.imageId, item.outputImageId, item.style)
            }
            val path = (result as? CustomResult.Success)?.let {
                // A failed download is caught and takes the same error path as a failed call.
                runCatching { animeRepository.downloadVideo(it.data.videoUrl.orEmpty()) }.getOrNull()
            }
            if (path == null) {
                stateFlow.update { it.copy(loading = false) }
                // When the call succeeded but the download failed, API_ERROR_CODE is reported.
                emitError((result as? CustomResult.Error)?.errorCode ?: API_ERROR_CODE, VideoError)
                return@launch
            }
            val made = item.copy(videoUrl = path)
            // Matches the item captured at the start. A selection changed meanwhile is kept, and
            // equal items all receive the video.
            stateFlow.update { state ->
                state.copy(
                    items = state.items.map { if (it == item) made else it },
                    selected = if (state.selected == item) made else state.selected,
                    loading = false
                )
            }
        }
    }

    /** The image and video modes. */
    fun selectVideo(video: Boolean) = stateFlow.update { it.copy(video = video) }

    /**
     * The share buttons (the click listeners name it selectMode, selectTab, selectAction): the
     * shown result, saved to the gallery, goes to the app of [target] (MediaShare: 1 Messenger,
     * 2 Facebook, 3 Zalo, 4 WhatsApp, else the chooser).
     */
    fun share(target: Int) {
        viewModelScope.launch {
            val uri = saveShown() ?: return@launch
            MediaShare.share(context, uri, if (stateFlow.value.video) "video/*" else "image/*", target)
        }
    }

    fun selectTab(target: Int) = share(target)

    fun selectAction(target: Int) = share(target)

    fun selectMode(target: Int) = share(target)

    /** Saves the shown result (its picture, or its video in the video mode) to the gallery. */
    fun saveImage() {
        viewModelScope.launch {
            // When nothing was saved, no message is set.
            saveShown() ?: return@launch
            val message = if (stateFlow.value.video) R.string.popup_saved_video_title else R.string.popup_saved_image_title
            // The message stays until onSavedMessageShown sets it back to 0.
            stateFlow.update { it.copy(savedMessage = message) }
        }
    }

    /** The save the ad callbacks run once the ad is over. */
    fun saveResult() = saveImage()

    /** The saved message has been shown. */
    fun onSavedMessageShown() = stateFlow.update { it.copy(savedMessage = 0) }

    /** The shown result put in the gallery; its content URI, or null when there is none to save. */
    private suspend fun saveShown(): String? {
        // Read once, so the mode and the item saved belong to the same state.
        val state = stateFlow.value
        val item = state.selected ?: return null
        return withContext(Dispatchers.IO) {
            if (state.video) {
                // A failed gallery write saves nothing, as the restoration's video save.
                item.videoUrl.takeIf { it.isNotEmpty() }?.let { runCatching { animeRepository.saveVideoToGallery(it) }.getOrNull() }
            } else {
                bitmapHandler.saveToGallery(bitmapHandler.loadBitmap(item.url), null)?.imageUri?.toString()
            }
        }
    }

    companion object {
        /** How many results one effect makes. */
        const val RESULT_COUNT = 3
    }
}
