package app.removebg.editor

import android.content.Context
import android.graphics.Bitmap
import app.network.ApiService
import base.BaseViewModel
import base.UiAction
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import repository.BitmapHandler
import repository.RemoveBackgroundRepository
import state.ProcessingState
import java.util.Stack

/**
 * Edit-history view model of the remove-background editor: the editor's state, the brush strokes
 * kept while the view is recreated, the snapshots for undo/redo, and the saves.
 */
class EditHistoryController(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /**
     * The only action this view model asks of the screen; EditorSyncTask hands it to the editor's
     * handleEvent.
     */
    sealed class Action : UiAction {
        object Apply : Action()
    }

    private val repository = RemoveBackgroundRepository(context)

    @JvmField
    val uiState = MutableStateFlow(EditorUiState())

    /** The loading step of the remove-background call, null when nothing is processed. */
    val maskState = MutableStateFlow<ProcessingState.MaskInfo?>(null)

    var imageName: String? = null

    @JvmField
    val history = EditHistory()

    /** The pad's strokes (drawn, undone), kept while its view is recreated. */
    @JvmField
    var undoStack: Stack<BrushAction>? = null

    @JvmField
    var redoStack: Stack<BrushAction>? = null

    /** Path of the edit file to open in Edit background; null when nothing is pending. */
    val title = MutableStateFlow<String?>(null)

    /** Mask path to open in Crop; null when nothing is pending. */
    val navigation = MutableStateFlow<String?>(null)

    /** The current state as one history step; [withStrokes] keeps the pad's strokes in it. */
    fun captureSnapshot(withStrokes: Boolean): EditHistory.EditSnapshot {
        val state = uiState.value
        return EditHistory.EditSnapshot(
            if (withStrokes) undoStack ?: Stack() else Stack(),
            if (withStrokes) redoStack ?: Stack() else Stack(),
            state.editingBitmapPath,
            state.maskBitmapPath,
            state.cropRect
        )
    }

    /** Saves the edited picture to the gallery; the screen then shows it as saved. */
    fun updateBitmap(bitmap: Bitmap) {
        viewModelScope.launch {
            // If the save gives null, the coroutine ends here and the state is not updated, so the
            // screen never shows the picture as saved.
            val saved = repository.saveBitmap(bitmap, Bitmap.CompressFormat.PNG) ?: return@launch
            uiState.update {
                EditorUiState.copy(it, null, null, null, null, null, null, saved, true, 0x3f)
            }
        }
    }

    /**
     * Same as updateBitmap: this also saves to the gallery.
     */
    fun setEditingBitmap(bitmap: Bitmap) = updateBitmap(bitmap)

    /**
     * Same as updateBitmap.
     */
    fun set(bitmap: Bitmap) = updateBitmap(bitmap)

    /** Keeps the edited picture as the edit file and asks the screen to open Edit background. */
    suspend fun exportEditFile(bitmap: Bitmap) {
        // Whatever saveBitmap returns, null included, replaces any path already pending.
        title.value = repository.saveBitmap(bitmap, "remove_bg_edit")
    }

    /** Keeps the edited cut-out as the crop's mask file and asks the screen to open Crop. */
    suspend fun exportCropMask(bitmap: Bitmap) {
        // Whatever saveBitmap returns, null included, replaces any mask path already pending.
        navigation.value = repository.saveBitmap(bitmap, "remove_bg_crop_mask")
    }
}
