package ixvelio.app.remove.screen.zalvonor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The photo under the sky. Unless [isShowOriginalImage] (while comparing), the sky's average colour
 * is laid over the photo's displayed rect in OVERLAY mode at the filter alpha, as the saved image
 * gets it.
 */
class SkyOriginalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var isShowOriginalImage: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val maskRect = RectF()
    private var overlayColor: Int? = null
    private var overlayAlphaPercent = 0f
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
    }

    /** The rect the photo is displayed in, in this view's coordinates. */
    fun setMaskRect(rect: RectF) {
        maskRect.set(rect)
        invalidate()
    }

    /** [alphaPercent] runs from 0 to 100; a null colour removes the overlay. */
    fun setOverlayColor(color: Int?, alphaPercent: Float) {
        overlayColor = color
        overlayAlphaPercent = alphaPercent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val color = overlayColor
        // Before setMaskRect, or with an empty rect, the plain photo is drawn.
        if (isShowOriginalImage || color == null || maskRect.isEmpty) {
            super.onDraw(canvas)
            return
        }
        // The offscreen layer makes OVERLAY blend only with the photo, not with whatever lies
        // behind this view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        overlayPaint.color = color
        // Percent to paint alpha: 40 gives 40 / 100 * 255 = 102.
        overlayPaint.alpha = (overlayAlphaPercent / 100f * 255).toInt()
        canvas.drawRect(maskRect, overlayPaint)
        canvas.restoreToCount(layer)
    }
}
