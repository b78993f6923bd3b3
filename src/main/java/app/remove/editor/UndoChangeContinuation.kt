/*
 * Steps back one edit by moving the top record onto redoHistory, then previews the edit now on
 * top, or the original bitmap with imageId reset to sessionId when none remain.
 */
package app.remove.editor

import event.ViewModelEvent
import utils.decodeBase64Bitmap
import kotlinx.coroutines.flow.update

public suspend fun ObjectEraseViewModel.undoChangeContinuation() {
        val actionRecord = editHistory.pop()
        // This is the same stack after the pop, not a copy, so the emptiness checks below see the
        // remaining edits.
        val previousEdit = editHistory
        redoHistory.push(actionRecord)
        if (actionRecord.isOneTouchResponse)
            oneTouchStateEvents.update { it.copy(status = 3) }
        if (previousEdit.isEmpty()) {
            previewBitmapEvents.emit(originalBitmap)
            imageId = sessionId
        } else {
            val previousEditedRecord = previousEdit.peek()
            previewBitmapEvents.emit(
                previousEditedRecord?.editedImage?.image?.takeIf { previousEditedRecord != null && previousEditedRecord.editedImage != null }
                    ?.let { it.decodeBase64Bitmap(context) })
            previousEditedRecord?.editedImage?.imageId?.let { imageId = it }
        }
        isSaved = false
        removedIds.removeAll(actionRecord.deletedIds)
        removedIdsEvents.emit(removedIds.toSet())
        emitScreenState(ViewModelEvent.UndoDone)
        // Runs after UndoDone is emitted, and only once no edits remain.
        if (previousEdit.isEmpty()) hasEditsEvents.value = false
    }
