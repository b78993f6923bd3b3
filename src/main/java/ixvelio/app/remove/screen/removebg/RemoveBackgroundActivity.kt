package ixvelio.app.remove.screen.removebg

import android.os.Bundle
import base.DialogUtils
import ixvelio.app.remove.R

/**
 * The remove-background tool, as Home and the picker open it: the host of its navigation graph
 * (the editor first, then crop and edit background). Its fragments share the activity's
 * RemoveBgViewModel, which sends the picked image to the server.
 */
class RemoveBackgroundActivity : DialogUtils() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragments this layout hosts do the rest of the setup.
        setContentView(R.layout.activity_remove_background)
    }

    /**
     * True while a step of the tool runs (the remove-background call, a save): its loading dialog
     * is up. The save buttons ignore taps meanwhile.
     */
    fun isProcessing(): Boolean = loadingDialog?.isAdded == true
}
