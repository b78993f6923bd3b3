package dialog

/** What a dialog's confirm button runs again (a screen's own action, e.g. saving once more). */
interface DialogAction
