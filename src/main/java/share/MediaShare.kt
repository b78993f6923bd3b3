package share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import extensions.getFileUri
import timber.log.Timber
import java.io.File

/**
 * Shares a saved image or video with one app. [target] is the result screen's share button:
 * 1 Messenger, 2 Facebook, 3 Zalo, 4 WhatsApp, anything else the system chooser; an app that is
 * not installed falls back to the chooser.
 */
object MediaShare {

    @JvmStatic
    fun share(context: Context, path: String, mimeType: String, target: Int) {
        // An empty path shares nothing.
        if (path.isEmpty()) return
        // A path with a scheme is used as a uri as it is; a plain path goes through getFileUri.
        val uri = if (path.contains("://")) Uri.parse(path) else getFileUri(context, File(path))
        val send = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val targetPackage = when (target) {
            1 -> "com.facebook.orca"
            2 -> "com.facebook.katana"
            3 -> "com.zing.zalo"
            4 -> "com.whatsapp"
            else -> null
        }
        try {
            if (targetPackage != null) {
                // Sending a copy leaves send unchanged for the chooser fallback. NEW_TASK is
                // needed when context is not an activity.
                context.startActivity(Intent(send).setPackage(targetPackage).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
        } catch (e: ActivityNotFoundException) {
            // A missing app is only logged; control falls through to the chooser.
            Timber.w(e, "%s is not installed", targetPackage)
        }
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
