package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Mail helper of the settings feedback: opens the mail app on a new message to [email] with [subject]. */
object ImageDecoder {
    @JvmStatic
    fun sendEmail(context: Context, email: String, subject: String) {
        // ACTION_SENDTO with "mailto:" offers only apps that handle mail.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // If no app handles the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent)
    }
}
