package app.restore.ui

import model.SavedImage
import state.ProcessingState

/**
 * Kotlin's `copy` for the Java RestorationUiModel, as RestorationViewModel calls it: each argument
 * left out keeps the model's value. The view model names the progress `maskInfo`.
 */
fun RestorationUiModel.copy(
    editBitmapFilePath: String? = this.editBitmapFilePath,
    imageId: String? = this.imageId,
    outputImageId: String? = this.outputImageId,
    outputFilePath: String? = this.outputFilePath,
    maskInfo: ProcessingState.MaskInfo? = this.progressLoading,
    hasError: Boolean = this.hasError,
    saveImageResult: SavedImage? = this.saveImageResult,
    showImageSavedMessage: Boolean = this.showImageSavedMessage,
    showVideoSavedMessage: Boolean = this.showVideoSavedMessage,
    videoUrl: String? = this.videoUrl,
    videoGalleryPath: String? = this.videoGalleryPath,
    videoInternalStoragePath: String? = this.videoInternalStoragePath,
    tab: Int = this.tab
): RestorationUiModel = RestorationUiModel.`copy$default`(
    this, editBitmapFilePath, imageId, outputImageId, outputFilePath, maskInfo, hasError,
    saveImageResult, showImageSavedMessage, showVideoSavedMessage, videoUrl, videoGalleryPath,
    videoInternalStoragePath, tab, 0
)
