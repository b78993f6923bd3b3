/*
 * Restores a photo and can turn the result into a video. On creation it stores the edit bitmap
 * path and at once uploads the input file, decoding the base64 reply into a saved bitmap. One
 * state flow holds the ids, paths, tab and progress and error flags. restorePhoto fills imageId
 * and outputImageId, which getAnimeVideoIfNeeded needs before it asks for a video and downloads
 * it. Saving and sharing use the image on tab 1 and the video on any other tab.
 */
package app.restore.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.safeApiCall
import app.network.ApiService
import base.BaseViewModel
import state.ErrorDetails
import state.ProcessingState
import repository.AnimeRepository
import repository.BitmapHandler
import helpers.createFilePart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import share.MediaShare
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.OutputImageResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import utils.decodeBase64Bitmap

class RestorationViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    private val animeRepository: AnimeRepository,
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /**
     * These are passed to emitError to tell which kind of failure occurred: ServerError for the
     * video steps and GenericError for restoration.
     */
    sealed class RestorationEvent : ErrorDetails {
        object ServerError : RestorationEvent()

        object GenericError : RestorationEvent()
    }

    private val _uiState: MutableStateFlow<RestorationUiModel> =
        MutableStateFlow(RestorationUiModel())
    @JvmField val uiState: MutableStateFlow<RestorationUiModel> = _uiState

    init {
        _uiState.update {
            it.copy(
                editBitmapFilePath = bitmapHandler.getBitmapFilePath(),
            )
        }
        // Restoration starts as soon as the view model is built, after the edit path is already in
        // state.
        restorePhoto()
    }

    /**
     * Clearing maskInfo removes the progress state but leaves hasError unchanged.
     */
    private fun clearError() {
        _uiState.update {
            it.copy(
                maskInfo = null,
            )
        }
    }

    /**
     * A null textId becomes 0, and each call resets hasError to false, so showing progress drops
     * any earlier error flag.
     */
    fun setProgress(textId: Int?) {
        _uiState.update {
            it.copy(
                maskInfo = ProcessingState.MaskInfo(textId ?: 0), hasError = false
            )
        }
    }

    fun getAnimeVideoIfNeeded() {
        // Once a video URL is known, repeated calls neither generate nor download the video again.
        if (!_uiState.value.videoUrl.isNullOrEmpty()) return

        viewModelScope.launch {
            // Both ids come from a successful restorePhoto. If either is null or empty, the
            // coroutine ends without showing progress.
            val imageId = _uiState.value.imageId.takeIf { !it.isNullOrEmpty() } ?: return@launch
            val outputImageId = _uiState.value.outputImageId.takeIf { !it.isNullOrEmpty() }
                ?: return@launch

            setProgress(R.string.popup_loading_generate_video)

            val result = safeApiCall {
                call.generateAnimeVideo(imageId, outputImageId, null)
            }

            when (result) {
                is CustomResult.Success -> {
                    runCatching {
                        // A missing videoUrl passes an empty string to downloadVideo, and any
                        // exception it throws goes to onFailure.
                        val videoUrl = result.data.videoUrl ?: ""
                        animeRepository.downloadVideo(videoUrl)
                    }.onSuccess { downloadedPath ->
                        _uiState.update {
                            // The URL and the local path are stored together and only after a
                            // successful download, so a non-empty videoUrl also means a local file
                            // exists.
                            it.copy(
                                maskInfo = null,
                                videoUrl = result.data.videoUrl,
                                videoInternalStoragePath = downloadedPath,
                            )
                        }
                    }.onFailure {
                        clearError()
                        // Download failures use the fixed code 1400, while server errors below
                        // pass on the server's own code.
                        emitError(
                            errorCode = PROGRESS_PHOTO_ERROR_CODE, RestorationEvent.ServerError
                        )
                    }
                }

                is CustomResult.Error -> {
                    clearError()
                    emitError(result.errorCode, RestorationEvent.ServerError)
                }
            }
        }
    }

    fun restorePhoto() {
        viewModelScope.launch {
            // Passing null shows progress with text id 0 and clears hasError, so a retry starts
            // from a clean flag.
            setProgress(null)
            val imageToRestore = createFilePart(bitmapHandler.getInputFile(), "input_image")

            val result = safeApiCall {
                call.restoreImage(imageToRestore)
            }

            when (result) {
                is CustomResult.Success -> {
                    val outputImage: OutputImageResponse? = result.data.outputImage
                    // The output image arrives as a base64 string. If the output image is missing,
                    // the image is null or decoding fails, bitmap is null and the error branch
                    // runs.
                    val bitmap = outputImage?.image?.decodeBase64Bitmap(context)

                    if (bitmap != null) {
                        val pathToOutputFile: String = bitmapHandler.saveBitmap(bitmap)
                        _uiState.update {
                            it.copy(
                                imageId = result.data.imageId,
                                outputImageId = result.data.outputImage?.imageId,
                                outputFilePath = pathToOutputFile,
                            )
                        }
                    } else {
                        _uiState.update {
                            it.copy(
                                hasError = true,
                            )
                        }
                        emitError(PROGRESS_PHOTO_ERROR_CODE, RestorationEvent.GenericError)
                        return@launch
                    }
                }

                is CustomResult.Error -> {
                    _uiState.update {
                        it.copy(
                            hasError = true,
                        )
                    }
                    emitError(PROGRESS_PHOTO_ERROR_CODE, RestorationEvent.GenericError)
                }
            }
            // This runs after a successful save or a server error and clears the progress state.
            clearError()
        }
    }

    fun saveToGallery() {
        // Tab 1 saves the image. Any other tab saves the video with the saved message shown and no
        // callback.
        if (_uiState.value.tab == 1) {
            viewModelScope.launch {
                saveImageToGallery()
            }
        } else {
            saveVideoToGallery(true, null)
        }
    }

    fun saveVideoToGallery(showMessage: Boolean, onSaved: (() -> Unit)?) {
        // A video that already has a gallery URI is not copied again: the message flag is set and
        // the callback runs at once.
        if (!_uiState.value.videoGalleryPath.isNullOrEmpty()) {
            _uiState.update {
                it.copy(
                    showVideoSavedMessage = showMessage,
                )
            }
            onSaved?.invoke()
            return
        }

        viewModelScope.launch {
            // If no video has been downloaded, nothing happens and onSaved is never called.
            val internalVideoPath = _uiState.value.videoInternalStoragePath ?: return@launch
            // A failed copy changes no state, runs no callback and emits no error.
            runCatching {
                val galleryUri = animeRepository.saveVideoToGallery(internalVideoPath)
                galleryUri
            }.onSuccess { uri ->
                _uiState.update {
                    it.copy(
                        showVideoSavedMessage = showMessage,
                        videoGalleryPath = uri,
                    )
                }
                onSaved?.invoke()
            }
        }
    }

    fun selectTab(tab: Int) {
        _uiState.update {
            it.copy(
                tab = tab,
            )
        }
    }

    fun share(social: Int) {
        if (_uiState.value.tab == 1) {
            val path = _uiState.value.outputFilePath
            if (!path.isNullOrEmpty()) {
                MediaShare.share(context, path, IMAGE_MIMETYPE, social)
            }
        } else {
            // A video is shared only after it is in the gallery, without the saved message, using
            // the gallery URI read from state inside the callback.
            saveVideoToGallery(showMessage = false) {
                MediaShare.share(context, _uiState.value.videoGalleryPath ?: "", "video/*", social)
            }
        }
    }

    /** The retry button (ButtonClickListener): restores the photo again. */
    fun restore() = restorePhoto()

    /** The image tab (PopupClickListener, with 1). */
    fun selectAction(tab: Int) = selectTab(tab)

    /** The video tab (ClickDispatcher, with 2). */
    fun selectOption(tab: Int) = selectTab(tab)

    /** The tab the photo picker's listener switches to (3). */
    fun setMode(tab: Int) = selectTab(tab)

    /** Save with ads off (ResultClickListener): the image or the video of the current tab. */
    fun saveImage() = saveToGallery()

    companion object {
        // This fixed code is used for every restoration failure and for video download failures.
        private const val PROGRESS_PHOTO_ERROR_CODE: Int = 1400
        private const val IMAGE_MIMETYPE: String = "image/*"
    }
}
