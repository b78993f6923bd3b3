package editbackground

import android.graphics.Bitmap
import model.SavedImage
import state.ProcessingState

/**
 * Kotlin's `copy` for the Java EditBackgroundUiModel, as EditBackgroundViewModel calls it: each
 * argument left out keeps the model's value (the model's static copy with the matching keep bits).
 */
fun EditBackgroundUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    backgroundTypes: List<*>? = this.backgroundTypes,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: Pair<BackgroundType, String>? = this.selectedItemId,
    opacity: Float = this.opacity,
    blur: Float = this.blur,
    progressLoading: ProcessingState.MaskInfo? = this.progressLoading,
    saveImageResult: SavedImage? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup
): EditBackgroundUiModel = EditBackgroundUiModel.copy(
    this, editBitmap, backgroundTypes, selectedTabIndex, selectedItemId, opacity, blur,
    progressLoading, saveImageResult, shouldShowSaveImagePopup, 0
)
