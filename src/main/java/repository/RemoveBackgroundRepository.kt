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
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * The remove-background tool's bitmap work: loads the edited image, draws it over a colour or a
 * photo background and saves the result to the gallery.
 */
class RemoveBackgroundRepository(private val context: Context) {

    /** Decodes the image file at [path]; null if it is missing or unreadable. */
    suspend fun loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        // Checking first turns a missing path into null without trying to decode it.
        if (!File(path).exists()) return@withContext null
        // The mutable ARGB_8888 copy lets callers draw on the result and blur it in place.
        BitmapFactory.decodeFile(path)?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * The image over a plain colour ([colorHex], "#RRGGBB" or "#AARRGGBB") whose alpha is scaled
     * by [opacity] percent.
     */
    suspend fun colorBackground(bitmap: Bitmap, colorHex: String, opacity: Float): Bitmap? =
        withContext(Dispatchers.Default) {
            try {
                // parseColor throws on a malformed string; the catch below turns that into null.
                val color = Color.parseColor(colorHex)
                // Scales the colour's own alpha, after clamping opacity to 0..100: "#80FF0000"
                // (alpha 128) at opacity 50 gives alpha 64.
                val alpha = (Color.alpha(color) * opacity.coerceIn(0f, 100f) / 100f).toInt()
                val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)
                // The colour goes down first so it shows through the image's transparent pixels.
                canvas.drawColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)))
                canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
                output
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    /**
     * The image over the photo at [url] (a web address, a content uri or a file path), scaled to
     * cover the image and blurred by [blur] (a box radius in pixels; 1 or less leaves it sharp).
     */
    suspend fun photoBackground(url: String, bitmap: Bitmap, blur: Float): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                val photo = openPhoto(url) ?: return@withContext null
                val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(output)
                // The larger ratio makes the photo cover both sides. An image of 1000x500 over a
                // 400x400 photo gives scale 2.5, so the source is 400x200 taken from the middle
                // (top 100).
                val scale = maxOf(bitmap.width / photo.width.toFloat(), bitmap.height / photo.height.toFloat())
                // coerceIn keeps the source rectangle inside the photo and at least one pixel,
                // even when rounding falls outside.
                val width = (bitmap.width / scale).toInt().coerceIn(1, photo.width)
                val height = (bitmap.height / scale).toInt().coerceIn(1, photo.height)
                val left = (photo.width - width) / 2
                val top = (photo.height - height) / 2
                val background = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                Canvas(background).drawBitmap(
                    photo, Rect(left, top, left + width, top + height),
                    Rect(0, 0, bitmap.width, bitmap.height), Paint(Paint.FILTER_BITMAP_FLAG)
                )
                // The photo is not needed once it is copied into background.
                photo.recycle()
                // Only the background is blurred, before the image is drawn, so the image stays
                // sharp. The fraction is truncated, so a blur below 1 does nothing.
                boxBlur(background, blur.toInt())
                canvas.drawBitmap(background, 0f, 0f, null)
                // The background has already been drawn onto output.
                background.recycle()
                canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
                output
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    /** Saves [bitmap] to the gallery's Pictures folder in [format]; null if it could not. */
    suspend fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SavedImage? =
        withContext(Dispatchers.IO) {
            try {
                // Only PNG is named .png and typed image/png; every other format is named and
                // typed as JPEG.
                val extension = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.$extension")
                    put(MediaStore.Images.Media.MIME_TYPE, if (extension == "png") "image/png" else "image/jpeg")
                    // RELATIVE_PATH exists only from API 29, so it is left out below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return@withContext null
                // Both a null stream and a failed compress count as not written.
                val written = resolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) } ?: false
                if (!written) {
                    // The inserted row is removed so a failed save leaves no empty gallery entry.
                    resolver.delete(uri, null, null)
                    return@withContext null
                }
                SavedImage(uri, uri)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    /** The part of [bitmap] inside [rect] (crop screen); null for an empty rectangle. */
    fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap? {
        // An empty rectangle returns null, where createBitmap would throw.
        if (rect.width() <= 0 || rect.height() <= 0) return null
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    /**
     * Keeps [bitmap] as a new cache file named after [name] (the crop screen's and the editor's
     * working copies); its path. Each save gets its own file, as the editor's undo snapshots keep
     * the paths of earlier ones.
     */
    suspend fun saveBitmap(bitmap: Bitmap, name: String): String = withContext(Dispatchers.IO) {
        // createTempFile puts a unique part between the prefix and ".png", so earlier paths are
        // never overwritten. The prefix must be at least three characters, so name needs two or
        // more.
        val file = File.createTempFile("${name}_", ".png", context.cacheDir)
        // PNG keeps transparency; the quality of 100 has no effect on PNG.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.absolutePath
    }

    /** Fits a background photo to the image's size (EditBackgroundCoroutine). */
    val editor = BackgroundEditor

    /** The photo at [path] (a web address, a content uri or a file path). */
    suspend fun loadPhoto(path: String): Bitmap? = withContext(Dispatchers.IO) { openPhoto(path) }

    /** Blurs [bitmap] in place by [intensity] (a box radius in pixels). */
    fun applyIntensity(bitmap: Bitmap, intensity: Float) = boxBlur(bitmap, intensity.toInt())

    /** Scales a photo to cover a width x height area and keeps its middle (a mutable copy). */
    object BackgroundEditor {
        fun editBitmap(photo: Bitmap?, width: Int, height: Int): Bitmap? {
            if (photo == null || width <= 0 || height <= 0) return null
            // Same cover scale as photoBackground. A 200x100 photo for a 300x300 area gives scale
            // 3, scaled 600x300, cropped from left 150.
            val scale = maxOf(width.toFloat() / photo.width, height.toFloat() / photo.height)
            // maxOf stops float rounding from leaving a side one pixel short of the area, which
            // would make the crop below throw.
            val scaled = Bitmap.createScaledBitmap(photo, maxOf(width, (photo.width * scale).toInt()), maxOf(height, (photo.height * scale).toInt()), true)
            // The mutable copy is what lets applyIntensity blur the result, since setPixels fails
            // on an immutable bitmap.
            return Bitmap.createBitmap(scaled, (scaled.width - width) / 2, (scaled.height - height) / 2, width, height)
                .copy(Bitmap.Config.ARGB_8888, true)
        }
    }

    /**
     * The prefix picks the reader; anything else is read as a file path. Data that does not decode
     * gives null.
     */
    private fun openPhoto(url: String): Bitmap? = when {
        // This is a network read; both callers run it on Dispatchers.IO.
        url.startsWith("http://") || url.startsWith("https://") ->
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        url.startsWith("content://") || url.startsWith("file://") || url.startsWith("android.resource://") ->
            context.contentResolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it) }
        else -> BitmapFactory.decodeFile(url)
    }

    /** Two passes (rows, then columns) of a box blur of [radius] pixels, in place. */
    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        if (radius < 1) return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        // The first pass runs along rows (step 1, rows w apart) from pixels into out. The second
        // runs down columns from out back into pixels, so pixels holds the result.
        blurPass(pixels, out, w, h, radius, 1, w)
        blurPass(out, pixels, h, w, radius, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /** Blurs [lines] lines of [length] pixels; [step] moves along a line, [lineStep] to the next. */
    private fun blurPass(src: IntArray, dst: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                // The window is clamped at the ends, so edge pixels average fewer values: radius 2
                // at i = 0 averages pixels 0..2, n = 3.
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val c = src[base + j * step]
                    // Each channel is summed separately; ushr stops alpha from being
                    // sign-extended.
                    a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                // Integer division truncates each channel's average.
                dst[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
