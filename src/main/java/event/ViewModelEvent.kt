package event

/** What an edit-history step of the remove-object editor just finished (the history continuations in app/remove/editor). */
sealed class ViewModelEvent {
    /**
     * These objects carry no data, only which step finished.
     */
    object PickupDone : ViewModelEvent()
    object ResetDone : ViewModelEvent()
    object RedoDone : ViewModelEvent()
    object UndoDone : ViewModelEvent()
}
