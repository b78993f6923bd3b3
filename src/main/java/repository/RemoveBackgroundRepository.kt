package repository

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.SavedImage
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * The remove-background tool's bitmaps: loads, crops and keeps the working copies (cache), puts
 * a colour or a photo behind the cut-out image and saves results into the gallery.
 */
class RemoveBackgroundRepository(private val context: Context) {

    /** Fits a background photo to the cut-out's size. */
    val editor = BackgroundEditor

    suspend fun loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, true)
    }

    fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap? {
        if (rect.width() <= 0 || rect.height() <= 0) return null
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    /** Keeps [bitmap] as cache/[name].png; its path. */
    suspend fun saveBitmap(bitmap: Bitmap, name: String): String = withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }

    /** Saves [bitmap] into the gallery (Pictures) in [format]; null when the gallery refuses it. */
    suspend fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SavedImage? = withContext(Dispatchers.IO) {
        val png = format == Bitmap.CompressFormat.PNG
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.${if (png) "png" else "jpg"}")
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext null
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
        if (written) SavedImage(uri, uri) else null
    }

    /** The cut-out over the colour [hex] at [opacity] percent. */
    fun colorBackground(bitmap: Bitmap, hex: String, opacity: Float): Bitmap? = try {
        val color = Color.parseColor(hex)
        val alpha = (Color.alpha(color) * opacity.coerceIn(0f, 100f) / 100f).toInt()
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
        canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
        output
    } catch (e: IllegalArgumentException) {
        null
    }

    /** The cut-out over the photo at [url] (a web address, content URI or file), blurred by [blur]. */
    suspend fun photoBackground(url: String, bitmap: Bitmap, blur: Float): Bitmap? =
        editBackgroundCoroutine(url, bitmap, blur)

    suspend fun loadPhoto(path: String): Bitmap? = withContext(Dispatchers.IO) {
        when {
            path.startsWith("http://") || path.startsWith("https://") ->
                URL(path).openStream().use { BitmapFactory.decodeStream(it) }
            path.startsWith("content://") || path.startsWith("android.resource://") ->
                context.contentResolver.openInputStream(Uri.parse(path))?.use { BitmapFactory.decodeStream(it) }
            else -> BitmapFactory.decodeFile(path)
        }
    }

    /** Blurs [bitmap] in place: a box blur of radius [intensity] / 4 pixels (none below 1). */
    fun applyIntensity(bitmap: Bitmap, intensity: Float) {
        val radius = (intensity / 4f).toInt()
        if (radius < 1 || !bitmap.isMutable) return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val horizontal = boxBlur(pixels, w, h, radius, w, 1)
        val blurred = boxBlur(horizontal, h, w, radius, 1, w)
        bitmap.setPixels(blurred, 0, w, 0, 0, w, h)
    }

    /** One pass of a box blur along lines of [length] pixels ([step] apart), [lines] lines ([lineStep] apart). */
    private fun boxBlur(src: IntArray, length: Int, lines: Int, radius: Int, lineStep: Int, step: Int): IntArray {
        val out = IntArray(src.size)
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = src[base + k * step]
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                out[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }

    /** Scales a photo to cover a width x height area and crops the middle of it. */
    object BackgroundEditor {
        fun editBitmap(photo: Bitmap?, width: Int, height: Int): Bitmap? {
            if (photo == null || width <= 0 || height <= 0) return null
            val scale = maxOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
            val scaled = Bitmap.createScaledBitmap(photo, maxOf(width, (photo.width * scale).toInt()), maxOf(height, (photo.height * scale).toInt()), true)
            val cropped = Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height)
            return cropped.copy(Bitmap.Config.ARGB_8888, true)
        }
    }
}
