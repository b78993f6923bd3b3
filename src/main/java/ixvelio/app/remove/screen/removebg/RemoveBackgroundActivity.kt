package ixvelio.app.remove.screen.removebg

import base.DialogUtils

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class RemoveBackgroundActivity : DialogUtils() {

    /**
     * True while a step of the tool runs (the remove-background call, a save): its loading dialog
     * is up. The save buttons ignore taps meanwhile.
     */
    fun isProcessing(): Boolean = loadingDialog?.isAdded == true
}
