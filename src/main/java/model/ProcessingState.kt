package model

/** The enhance upload: not running, or running at [MaskInfo.percent] per cent sent. */
sealed class ProcessingState {
    object Idle : ProcessingState()

    /**
     * Two MaskInfo values with the same percent are equal, as a data class.
     */
    data class MaskInfo(@JvmField val percent: Int) : ProcessingState()
}
