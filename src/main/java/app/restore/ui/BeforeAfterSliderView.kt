/*
 * Stacks two fit-centred ImageViews and clips the upper one, afterView, to a rectangle from the
 * left edge to width times position. Touches set position to x divided by width, clamped to 0..1.
 * onSizeChanged recomputes the clip because the clip depends on the width.
 */
package app.restore.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The restoration result's before/after view: the restored image lies over the original and is
 * shown left of a divider that follows the finger.
 */
class BeforeAfterSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val beforeView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val afterView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    /**
     * A fraction of the width. For example, with a width of 800 and 0.5, the clip's right edge is
     * at 400.
     */
    private var position = 0.5f

    init {
        addView(beforeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after beforeView, so it draws on top.
        addView(afterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBeforeImage(path: String) {
        // decodeFile returns null for a file it cannot decode, and the view is then left without
        // an image.
        beforeView.setImageBitmap(BitmapFactory.decodeFile(path))
    }

    /** [resetPosition] puts the divider back in the middle. */
    fun setAfterImage(path: String, resetPosition: Boolean) {
        afterView.setImageBitmap(BitmapFactory.decodeFile(path))
        if (resetPosition) setPosition(0.5f)
    }

    private fun setPosition(fraction: Float) {
        // Drags past either edge stay at 0 or 1. At x = -30 the value is 0, and afterView is
        // clipped away entirely.
        position = fraction.coerceIn(0f, 1f)
        updateClip()
    }

    private fun updateClip() {
        // Before layout the width is 0, so the clip is empty until onSizeChanged runs this again.
        afterView.clipBounds = Rect(0, 0, (width * position).toInt(), height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClip()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Avoids dividing by zero before layout; returning false declines the gesture.
        if (width == 0) return false
        setPosition(event.x / width)
        // Down, move and up events all move the divider; returning true keeps the rest of the
        // gesture coming here.
        return true
    }
}
