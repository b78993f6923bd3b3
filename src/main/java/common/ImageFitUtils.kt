package common

import android.graphics.RectF
import android.widget.ImageView

/** Where an ImageView's picture lands when it is fitted (centred, aspect kept) into the view. */
object ImageFitUtils {

    /** The fitted picture's bounds in the view, scaled by [scale] (the zoom applied around it). */
    @JvmStatic
    fun getFittedBounds(imageView: ImageView, scale: Float): RectF {
        // Without a drawable, the bounds are an empty rect at 0,0.
        val drawable = imageView.drawable ?: return RectF()
        val viewWidth = imageView.width.toFloat()
        val viewHeight = imageView.height.toFloat()
        val imageWidth = drawable.intrinsicWidth.toFloat()
        val imageHeight = drawable.intrinsicHeight.toFloat()
        // Drawables with no intrinsic size report -1, so they also give an empty rect instead of
        // dividing by zero.
        if (imageWidth <= 0f || imageHeight <= 0f) return RectF()
        // For example, a 1000x800 view and a 2000x1000 image give fit 0.5 at scale 1, so the
        // picture is 1000x500 at left 0 and top 150.
        val fit = minOf(viewWidth / imageWidth, viewHeight / imageHeight) * scale
        val width = imageWidth * fit
        val height = imageHeight * fit
        val left = (viewWidth - width) / 2f
        val top = (viewHeight - height) / 2f
        return RectF(left, top, left + width, top + height)
    }
}
