package ixvelio.app.remove.screen.zalvonor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The chosen sky, cropped to fill the photo's displayed rect and cut by the sky mask the same way
 * ZalvoNorViewModel composes the saved image: the sky is removed where the mask is opaque. Nothing
 * is drawn before a mask is set.
 */
class ZalvoNorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var maskBitmap: Bitmap? = null
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        // The sky fills the whole view, with overflow cropped.
        scaleType = ScaleType.CENTER_CROP
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        maskBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // With no mask yet, not even the sky is drawn.
        val mask = maskBitmap ?: return
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The layer makes DST_OUT cut only the sky, not the views beneath it.
        val layer = canvas.saveLayer(bounds, null)
        super.onDraw(canvas)
        // The mask is stretched to the full bounds, whatever its aspect ratio.
        canvas.drawBitmap(mask, null, bounds, maskPaint)
        canvas.restoreToCount(layer)
    }
}
