package repository

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.SavedImage
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.net.URL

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
        // A bounds-only decode gives no bitmap, only the options' size: the stream alone can be missing.
        val stream = context.contentResolver.openInputStream(uri) ?: return null
        stream.use { BitmapFactory.decodeStream(it, null, options) }
        // A failed bounds decode leaves outWidth and outHeight at -1, hence the positive check.
        return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
    }

    /** Writes the image, its longer side at most [maxSize], to [target] (a folder gets "cache.png"). */
    fun initProcessBitmap(uri: Uri, maxSize: Int, target: File): Boolean {
        // False when the image cannot be read or decoded; nothing is written then.
        val bitmap = decodeScaled(uri, maxSize) ?: return false
        // A directory target gets cache.png inside it; any other target is the file itself,
        // overwritten.
        val file = if (target.isDirectory) File(target, "cache.png") else target
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }

    /** The anime tool's input: the same as [initProcessBitmap]. */
    fun initAnimeBitmap(uri: Uri, maxSize: Int, target: File): Boolean = initProcessBitmap(uri, maxSize, target)

    /** The restoration tool's input: the picked image's working copy ([getProcessPath]). */
    fun getInputFile(): File = getProcessPath()

    fun getBitmapFilePath(): String = getInputFile().absolutePath

    /** The sky editor's detection input: the copy at the mask size ([getSkyPath])... */
    fun getLastImageFile(): File = getSkyPath()

    /** ...or, where there is none, the working copy. */
    fun getDefaultImageFile(): File = getProcessPath()

    /** The working copy as a bitmap; throws when there is none to read. */
    fun load(): Bitmap = BitmapFactory.decodeFile(getProcessPath().absolutePath)
        ?: throw IllegalStateException("No working image at ${getProcessPath()}")

    /** The image file at [path]; null if it is missing or unreadable. */
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Keeps a tool's result beside the working copy (process/output.png); its path. */
    suspend fun saveBitmap(bitmap: Bitmap): String = withContext(Dispatchers.IO) {
        // Always the same file: each result replaces the previous output.png.
        val file = File(getProcessPath().parentFile, "output.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }

    /** Saves [bitmap] to the gallery's Pictures folder in [format]; null if it could not. */
    suspend fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SavedImage? =
        withContext(Dispatchers.IO) { saveToGallery(bitmap, null, format) }

    /** Saves [bitmap] to the gallery, in Pictures/[album] when one is given; null if it could not. */
    @JvmOverloads
    fun saveToGallery(bitmap: Bitmap?, album: String?, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): SavedImage? {
        if (bitmap == null) return null
        return try {
            // Every format other than PNG is named .jpg and typed image/jpeg.
            val extension = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
            val values = ContentValues().apply {
                // Named by the current time in milliseconds, as IMG_<millis>.png.
                val name = "IMG_${System.currentTimeMillis()}.$extension"
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, if (extension == "png") "image/png" else "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Android 10 the folder is a relative path, e.g. Pictures/<album>; before
                    // that an absolute DATA path whose folder is created first.
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + (album?.let { "/$it" } ?: ""))
                } else {
                    val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val dir = (album?.let { File(pictures, it) } ?: pictures).also { it.mkdirs() }
                    put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
                }
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // compress returns false on failure; a stream that cannot be opened counts as a
            // failure too.
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
            if (!written) {
                // The inserted row is deleted so no empty entry stays in the gallery.
                resolver.delete(uri, null, null)
                return null
            }
            // Both fields get the same gallery URI.
            SavedImage(uri, uri)
        } catch (e: Exception) {
            // Any failure is logged and turned into null.
            Timber.e(e)
            null
        }
    }

    /** [bitmap] scaled to cover [width] x [height], its middle kept (the sky behind the image). */
    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? =
        RemoveBackgroundRepository.BackgroundEditor.editBitmap(bitmap, width, height)

    /** The image at [url] (a web address, a content uri or a file path); null if it cannot be read. */
    fun fetchBitmap(url: String): Bitmap? = try {
        when {
            // Schemes are matched by case-sensitive prefix; any other string is read as a file
            // path.
            url.startsWith("http://") || url.startsWith("https://") ->
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            url.startsWith("content://") || url.startsWith("file://") || url.startsWith("android.resource://") ->
                context.contentResolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it) }
            else -> BitmapFactory.decodeFile(url)
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /** The mean colour of [bitmap]'s pixels, weighted by their opacity, as an opaque colour. */
    fun calculateAverageColor(bitmap: Bitmap): Int {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Longs, because sums of 255 * 255 per pixel outgrow Int: a 4000x3000 opaque white image
        // sums to about 7.8e11.
        var red = 0L
        var green = 0L
        var blue = 0L
        var weight = 0L
        for (pixel in pixels) {
            val alpha = Color.alpha(pixel).toLong()
            red += Color.red(pixel) * alpha
            green += Color.green(pixel) * alpha
            blue += Color.blue(pixel) * alpha
            weight += alpha
        }
        // A fully transparent bitmap has no weight: black, rather than a division by zero.
        if (weight == 0L) return Color.BLACK
        // Weighted by alpha, e.g. opaque red plus blue at alpha 128 gives rgb(169, 0, 85).
        return Color.rgb((red / weight).toInt(), (green / weight).toInt(), (blue / weight).toInt())
    }

    /**
     * maxSize must be positive for the sampling loop to end.
     */
    private fun decodeScaled(uri: Uri, maxSize: Int): Bitmap? {
        val size = getImageSize(uri) ?: return null
        var sample = 1
        // The largest power of two keeping the longer side at or above maxSize, e.g. 4000 with
        // maxSize 1000: 2000 and 1000 pass, 500 stops, so sample 4.
        while (maxOf(size.first, size.second) / (sample * 2) >= maxSize) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // Opened a second time, because the bounds pass consumed the first stream.
        val decoded = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val longer = maxOf(decoded.width, decoded.height)
        // Sampling only comes near maxSize; the exact fit is the scale below.
        if (longer <= maxSize) return decoded
        val scale = maxSize.toFloat() / longer
        // Sides are truncated and kept at least 1, e.g. 1600x400 with maxSize 1000 scales by 0.625
        // to 1000x250.
        return Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
    }
}
