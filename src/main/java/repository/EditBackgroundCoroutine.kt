/*
 * Combines two bitmaps: the editor processes the photo at the source bitmap's width and height,
 * intensity is applied to that result, it is drawn first, and the source bitmap is drawn over it.
 * Any exception, including a null editor result, is logged and yields null.
 */
package repository

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import timber.log.Timber

suspend fun RemoveBackgroundRepository.editBackgroundCoroutine(
    photoPath: String,
    bmp: Bitmap,
    intensity: Float
): Bitmap? {
    try {
        val maskedBitmap = editor.editBitmap(loadPhoto(photoPath), bmp.width, bmp.height)
            ?.also { applyIntensity(it, intensity) }
        val outputBitmap = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Draw the processed bitmap first, then the original image over it
        canvas.drawBitmap(maskedBitmap!!, 0f, 0f, paint)
        canvas.drawBitmap(bmp, 0f, 0f, paint)
        // The edited layer is recycled once it has been drawn, so it must not be used after this
        // point.
        maskedBitmap.recycle()
        return outputBitmap
    } catch (e: Exception) {
        Timber.e(e)
    }
    return null
}
