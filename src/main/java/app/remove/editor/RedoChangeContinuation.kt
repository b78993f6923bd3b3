/*
 * Reapplies the most recently undone edit by moving it back onto editHistory, restoring its
 * preview and image id, re-adding its deleted ids and emitting RedoDone.
 */
package app.remove.editor

import event.ViewModelEvent
import utils.decodeBase64Bitmap
import kotlinx.coroutines.flow.update

public suspend fun ObjectEraseViewModel.redoChangeContinuation() {
        // Precondition: redoHistory must hold a record before this is called.
        val actionRecord = redoHistory.pop()
        editHistory.push(actionRecord)
        hasEditsEvents.value = true
        if (actionRecord.isOneTouchResponse)
            oneTouchStateEvents.update { OneTouchState.copy(it, null, null, null, 4, 7) }
        // A record without an edited image emits a null preview.
        previewBitmapEvents.emit(
            actionRecord.editedImage?.image?.takeIf { actionRecord.editedImage != null }
                ?.let { it.decodeBase64Bitmap(context) })
        actionRecord.editedImage?.imageId?.let { imageId = it }
        removedIds.addAll(actionRecord.deletedIds.toSet())
        removedIdsEvents.emit(removedIds.toSet())
        emitScreenState(ViewModelEvent.RedoDone)
    }
