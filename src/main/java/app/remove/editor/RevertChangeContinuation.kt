/*
 * Discards every edit and returns to the original bitmap, clearing both histories and removed ids,
 * then emits ResetDone.
 */
package app.remove.editor

import event.ViewModelEvent
import kotlinx.coroutines.flow.update

public suspend fun ObjectEraseViewModel.revertChangeContinuation() {
        // Reads the oldest record's image id before the histories are cleared, so editHistory must
        // be non-empty here.
        imageId = editHistory.firstElement().editedImage?.imageId.orEmpty()
        redoHistory.clear()
        editHistory.clear()
        hasEditsEvents.value = false
        previewBitmapEvents.emit(originalBitmap)
        removedIds.clear()
        removedIdsEvents.emit(removedIds.toSet())
        emitScreenState(ViewModelEvent.ResetDone)
        if (oneTouchStateEvents.value.status == 4)
            oneTouchStateEvents.update { OneTouchState.copy(it, null, null, null, 3, 7) }
    }
