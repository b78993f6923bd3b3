/*
 * A closed set of singleton events: one in-progress signal, seven done events each naming a tool,
 * and the failure and cancellation outcomes.
 */
package event

/** Steps of preparing a picked image for a tool (BaseViewModel.handleImageFor*). */
sealed class ProcessEvent {
    object ProcessingPickImage : ProcessEvent()
    object ProcessPickAnimeDone : ProcessEvent()
    object ProcessPickEnhanceDone : ProcessEvent()
    object ProcessPickRemoveBackgroundDone : ProcessEvent()
    object ProcessPickObjectRemovalDone : ProcessEvent()
    object ProcessPickRestorationDone : ProcessEvent()
    object ProcessPickRestyleDone : ProcessEvent()
    object ProcessPickZalvoNorDone : ProcessEvent()
    object ProcessPickFailed : ProcessEvent()
    object ProcessPickCancelled : ProcessEvent()
}
