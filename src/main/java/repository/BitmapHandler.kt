package repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Prepares picked images for the tools: decodes them, scales them down to a maximum side and keeps
 * them as files in the app's cache (the working copies the editors read).
 */
class BitmapHandler(private val context: Context) {

    /** The working copy of the image being edited. */
    fun getProcessPath(): File = File(context.cacheDir, "process/process.png").also { it.parentFile?.mkdirs() }

    /** The sky mask input of the sky editor. */
    fun getSkyPath(): File = File(context.cacheDir, "process/sky.png").also { it.parentFile?.mkdirs() }

    /** The folder of full-size cached copies. */
    fun getCachePath(): String = File(context.cacheDir, "images").also { it.mkdirs() }.absolutePath

    /** (width, height) of the image, or null when it cannot be read. */
    fun getImageSize(uri: Uri): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
    }

    /** Writes the image, its longer side at most [maxSize], to [target] (a folder gets "cache.png"). */
    fun initProcessBitmap(uri: Uri, maxSize: Int, target: File): Boolean {
        val bitmap = decodeScaled(uri, maxSize) ?: return false
        val file = if (target.isDirectory) File(target, "cache.png") else target
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }

    /** The anime tool's input: the same as [initProcessBitmap]. */
    fun initAnimeBitmap(uri: Uri, maxSize: Int, target: File): Boolean = initProcessBitmap(uri, maxSize, target)

    private fun decodeScaled(uri: Uri, maxSize: Int): Bitmap? {
        val size = getImageSize(uri) ?: return null
        var sample = 1
        while (maxOf(size.first, size.second) / (sample * 2) >= maxSize) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val longer = maxOf(decoded.width, decoded.height)
        if (longer <= maxSize) return decoded
        val scale = maxSize.toFloat() / longer
        return Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
    }
}
