/*
 * Checks off the main thread whether the view's mask bitmap has any drawn pixel. If it does, a
 * copy scaled to the mask rectangle goes to the callback; otherwise the callback gets null.
 */
package editor.views

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView

object BrushBitmapCoroutine {
    /**
     * callback runs once per call, on a Default dispatcher thread rather than the caller's.
     */
    suspend fun run(view: SnapDrawingView, callback: (Bitmap?) -> Unit) {
        val dispatcher = Dispatchers.Default
        withContext(dispatcher) {
            val bitmap = view.maskBitmap
            if (bitmap == null) callback(null)
            else {
                val height = bitmap.height
                val width = bitmap.width
                var found = false
                var x = 0
                // Stops at the first drawn pixel, marks it black and reports whether anything was drawn
                columns@ while (true) {
                    if (x >= width) {
                        break
                    }
                    var y = 0
                    rows@ while (true) {
                        if (y >= height) {
                            break
                        }
                        val pixel = bitmap.getPixel(x, y)
                        // Only the value 0, with every channel zero, counts as empty, so a pixel
                        // with zero alpha but nonzero colour counts as drawn. The scan goes column
                        // by column, top to bottom.
                        val transparent = pixel == 0
                        if (transparent) {
                            y = y + 1
                            continue@rows
                        }
                        else {
                            // This writes into the view's own bitmap, which must be mutable or
                            // setPixel throws.
                            bitmap.setPixel(x, y, -16777216)
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        x = x + 1
                        continue@columns
                    }
                    else {
                        break
                    }
                }
                if (!found) callback(null)
                else {
                    val widthRect = view.maskRect
                    val targetWidth = widthRect.width()
                    val heightRect = view.maskRect
                    val targetHeight = heightRect.height()
                    // The float size of the mask rectangle is truncated: 100.7 by 50.2 gives a 100
                    // by 50 bitmap.
                    val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth.toInt(), targetHeight.toInt(), true)
                    callback(scaled)
                }
            }
        }
    }
}
