/*
 * Immutable snapshot of the sky-editing screen's state, replaced as a whole through copy inside
 * the view model's uiState updates.
 */
package app.zalvonor

import android.graphics.Bitmap
import app.model.ProcessingState
import app.model.SavedImage
import editbackground.BackgroundType

/**
 * skyAlpha and averageColorAlpha are percentages: saving maps 100 to 255 and 50 to 127.
 */
data class ZalvoNorUiModel(
    val editBitmap: Bitmap?,
    val maskBitmap: Bitmap?,
    val backgrounds: List<BackgroundType>?,
    val selectedTabIndex: Int,
    val selectedItemId: String?,
    val skyAlpha: Float,
    val averageColorAlpha: Float,
    val averageColor: Int?,
    val progressLoading: ProcessingState.MaskInfo?,
    val savedImage: SavedImage?,
    val shouldShowSaveImagePopup: Boolean,
    val hasError: Boolean
)
