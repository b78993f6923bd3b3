package ixvelio.app.remove.screen.restyle

import base.DialogUtils

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class RestyleActivity : DialogUtils() {

    companion object {
        const val DEFAULT_STATE = 0
    }
}
