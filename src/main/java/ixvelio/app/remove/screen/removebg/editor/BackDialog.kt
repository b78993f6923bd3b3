package ixvelio.app.remove.screen.removebg.editor

import base.DialogUtils

/**
 * The editor's "leave without saving?" question on the host's confirm dialog: OK runs
 * [dismissDialog] (leave, the changes dropped), Cancel runs [saveDialog].
 */
fun DialogUtils.showBackDialog(message: String, dismissDialog: () -> Unit, saveDialog: () -> Unit) =
    showConfirmDialog(message = message, onOk = dismissDialog, onCancel = saveDialog)
