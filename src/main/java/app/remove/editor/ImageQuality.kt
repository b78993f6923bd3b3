package app.remove.editor

/** Save quality of the remove-object editor; the tiers remote config names standard, high and pro. */
enum class ImageQuality {
    STANDARD,
    HIGH,
    /**
     * The pro tier: offered to premium users only, and the only tier that asks the erase for an HD
     * result.
     */
    BEST
}
