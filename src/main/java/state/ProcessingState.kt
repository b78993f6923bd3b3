package state

/** What a tool screen is busy with: nothing, or a step shown with its message (and progress). */
sealed class ProcessingState {
    object Idle : ProcessingState()

    /**
     * 0 is never a valid resource id, so the defaults mean no message and no progress.
     */
    data class MaskInfo(val messageRes: Int = 0, val progress: Int = 0) : ProcessingState()
}
