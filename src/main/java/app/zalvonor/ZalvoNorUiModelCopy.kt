package app.zalvonor

import android.graphics.Bitmap
import editbackground.BackgroundType
import model.SavedImage
import state.ProcessingState

/**
 * Kotlin's named-argument constructor of the Java ZalvoNorUiModel, as ZalvoNorViewModel builds its
 * first state (it names the saved image `savedImage`). The saved image comes first only so that
 * this function's parameter types differ from the Java constructor's; callers name every argument.
 */
fun ZalvoNorUiModel(
    savedImage: SavedImage?,
    editBitmap: Bitmap?,
    maskBitmap: Bitmap?,
    backgrounds: List<BackgroundType.PhotoBackgroundType>?,
    selectedTabIndex: Int,
    selectedItemId: String?,
    skyAlpha: Float,
    averageColorAlpha: Float,
    averageColor: Int?,
    progressLoading: ProcessingState.MaskInfo?,
    shouldShowSaveImagePopup: Boolean,
    hasError: Boolean,
): ZalvoNorUiModel = ZalvoNorUiModel().copy(
    editBitmap, maskBitmap, backgrounds, selectedTabIndex, selectedItemId, skyAlpha, averageColorAlpha,
    averageColor, progressLoading, savedImage, shouldShowSaveImagePopup, hasError
)

/**
 * Kotlin's `copy` for the Java ZalvoNorUiModel: each argument left out keeps the model's value.
 */
fun ZalvoNorUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    maskBitmap: Bitmap? = this.maskBitmap,
    backgrounds: List<BackgroundType.PhotoBackgroundType>? = this.backgrounds,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: String? = this.selectedItemId,
    skyAlpha: Float = this.skyAlpha,
    averageColorAlpha: Float = this.averageColorAlpha,
    averageColor: Int? = this.averageColor,
    progressLoading: ProcessingState.MaskInfo? = this.progressLoading,
    savedImage: SavedImage? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup,
    hasError: Boolean = this.hasError,
): ZalvoNorUiModel = ZalvoNorUiModel.`copy$default`(
    this, editBitmap, maskBitmap, backgrounds, selectedTabIndex, selectedItemId, skyAlpha,
    averageColorAlpha, averageColor, progressLoading, savedImage, shouldShowSaveImagePopup, hasError, 0
)
