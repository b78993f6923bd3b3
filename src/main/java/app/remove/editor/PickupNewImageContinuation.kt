/*
 * Empties scan flags, undo and redo history, ids and removed objects so a newly picked image
 * starts fresh, then emits PickupDone.
 */
package app.remove.editor

import event.ViewModelEvent

public suspend fun ObjectEraseViewModel.pickupNewImageContinuation() {
        hasScanned = false
        hasOneTouchScanned = false
        redoHistory.clear()
        editHistory.clear()
        hasEditsEvents.value = false
        imageId = ""
        sessionId = ""
        removedIds.clear()
        emitScreenState(ViewModelEvent.PickupDone)
    }
