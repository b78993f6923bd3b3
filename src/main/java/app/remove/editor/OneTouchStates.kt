package app.remove.editor

import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponseV5

/** Kotlin's `copy` of the one-touch state with named arguments (the Java class has the static masked form). */
fun OneTouchState.copy(
    suggestedObject: List<DetectObjectModel>? = this.suggestedObject,
    selectedMaskIds: List<String>? = this.selectedMaskIds,
    result: EraseObjectResponseV5? = this.result,
    status: Int = this.status
): OneTouchState = OneTouchState(suggestedObject, selectedMaskIds, result, status)

/** The suggested objects of the state, as the editor's observer reads them. */
val OneTouchState.objects: List<DetectObjectModel>? get() = suggestedObject
