package dialog

/** The kind of dialog a screen shows; a confirm dialog carries the action its button runs. */
sealed class DialogType {
    /**
     * The action is kept so the confirm button can run it again.
     */
    class Confirm(@JvmField val action: DialogAction) : DialogType()
}
