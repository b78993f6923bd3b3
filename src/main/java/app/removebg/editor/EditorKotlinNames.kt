/*
 * Maps the names the editor's Kotlin code uses onto the members of the Java EditorUiState,
 * EditHistory, EditSnapshot and EditHistoryController. Each getter reads the matching member and
 * each setter writes it, with no state of their own.
 */
package app.removebg.editor

import android.graphics.Bitmap
import android.graphics.Rect
import model.SavedImage
import java.util.Stack

// The names the editor's Kotlin code uses for the Java state, history and view-model members.

val EditorUiState.image: Bitmap? get() = editingBitmap
val EditorUiState.mask: Bitmap? get() = maskBitmap
val EditorUiState.imagePath: String? get() = editingBitmapPath
val EditorUiState.maskPath: String? get() = maskBitmapPath
/**
 * tabPosition is the brush mode itself, not a tab index.
 */
val EditorUiState.tabPosition: BrushMode get() = brushMode
/**
 * isSaved reads the popup flag shouldShowSaveImagePopup; the saved image itself is savedPath.
 */
val EditorUiState.isSaved: Boolean get() = shouldShowSaveImagePopup
val EditorUiState.savedPath: SavedImage? get() = saveImageResult

/** Kotlin's `copy` for the Java EditorUiState: each argument left out keeps the state's value. */
fun EditorUiState.copy(
    image: Bitmap? = editingBitmap,
    mask: Bitmap? = maskBitmap,
    cropRect: Rect? = this.cropRect,
    imagePath: String? = editingBitmapPath,
    maskPath: String? = maskBitmapPath,
    tabPosition: BrushMode = brushMode,
    savedPath: SavedImage? = saveImageResult,
    isSaved: Boolean = shouldShowSaveImagePopup
): EditorUiState = EditorUiState(image, mask, cropRect, imagePath, maskPath, tabPosition, savedPath, isSaved)

val EditHistory.undoList: Stack<EditHistory.EditSnapshot> get() = undoStack
val EditHistory.redoList: Stack<EditHistory.EditSnapshot> get() = redoStack

val EditHistory.EditSnapshot.image: String? get() = editingBitmapPath
val EditHistory.EditSnapshot.mask: String? get() = maskBitmapPath
val EditHistory.EditSnapshot.rect: Rect? get() = cropRect
/**
 * These are the stacks captureSnapshot stored; a snapshot taken with withStrokes false holds two
 * new empty stacks here.
 */
val EditHistory.EditSnapshot.undoStrokes: Stack<BrushAction> get() = undoBrushActionStack
val EditHistory.EditSnapshot.redoStrokes: Stack<BrushAction> get() = redoBrushActionStack

/**
 * The controller's history is a val field, so every read returns the same EditHistory instance.
 */
val EditHistoryController.editHistory: EditHistory get() = history

/**
 * createSnapshot(true) keeps the pad's current stroke stacks in the step, and a null stack becomes
 * an empty one; createSnapshot(false) stores empty stacks.
 */
fun EditHistoryController.createSnapshot(withStrokes: Boolean) = captureSnapshot(withStrokes)

/**
 * Writing undoStrokes sets the controller's undoStack field, which captureSnapshot reads when
 * strokes are kept.
 */
var EditHistoryController.undoStrokes: Stack<BrushAction>?
    get() = undoStack
    set(value) { undoStack = value }

var EditHistoryController.redoStrokes: Stack<BrushAction>?
    get() = redoStack
    set(value) { redoStack = value }
