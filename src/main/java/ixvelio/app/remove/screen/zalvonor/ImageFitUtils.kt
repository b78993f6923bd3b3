package ixvelio.app.remove.screen.zalvonor

import android.graphics.RectF
import android.widget.ImageView

object ImageFitUtils {
    /**
     * The rect the image view's drawable is displayed in (after its scale type), in the view's own
     * coordinates; empty without a drawable. [zoom] is the zoom of the ZoomLayout around it, which
     * scales the view as a whole and so leaves these coordinates unchanged.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fitRect(imageView: ImageView, zoom: Float): RectF {
        val drawable = imageView.drawable ?: return RectF()
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageView.imageMatrix.mapRect(rect)
        rect.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
        return rect
    }
}
