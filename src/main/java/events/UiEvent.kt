package events

/** What the enhance screen is told to do next (its view model's events, SetupEventCoroutine). */
sealed class UiEvent {
    /**
     * Each event is a stateless object, so two events of the same kind are equal.
     */
    object Loading : UiEvent()
    object Ready : UiEvent()
    object Retry : UiEvent()
    object Dismiss : UiEvent()
    object Idle : UiEvent()
    object Empty : UiEvent()
    object Saving : UiEvent()
    object Reload : UiEvent()
    object Done : UiEvent()
    object Saved : UiEvent()
    object NoFaces : UiEvent()
    object Reset : UiEvent()
}
