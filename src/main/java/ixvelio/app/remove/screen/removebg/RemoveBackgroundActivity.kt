package ixvelio.app.remove.screen.removebg

import base.DialogUtils

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class RemoveBackgroundActivity : DialogUtils()
