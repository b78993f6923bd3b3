package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import timber.log.Timber

/**
 * The image a server response carries as base64 text (with or without a "data:image/...;base64,"
 * prefix); null if it does not decode.
 */
@Suppress("UNUSED_PARAMETER")
fun String.decodeBase64Bitmap(context: Context): Bitmap? = try {
    // Without the prefix, substringAfter returns the whole string, so bare base64 decodes too.
    val bytes = Base64.decode(substringAfter("base64,"), Base64.DEFAULT)
    // Bytes that are not an image give null here. Only malformed base64 throws, and that is caught
    // below.
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
} catch (e: IllegalArgumentException) {
    Timber.e(e)
    null
}
