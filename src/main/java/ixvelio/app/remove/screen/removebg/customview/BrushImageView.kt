/*
 * Touches are mapped from view to picture pixels through the inverse of the fit matrix. The stroke
 * in progress builds up in current, and lifting the finger moves it onto paths as one BrushAction.
 * Every draw rebuilds the shown bitmap through result(): the mask is scaled to the picture, the
 * strokes are replayed into it, and it cuts the picture with DST_IN. Strokes are taken only once
 * both image and mask are set.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.removebg.editor.BrushAction
import app.removebg.editor.BrushMode
import app.removebg.editor.DrawPath
import java.util.Stack

/**
 * Shows the picture cut out by its mask; a finger drag is one brush stroke that erases mask pixels
 * (ERASE) or brings them back (RESTORE). Strokes are kept as BrushActions in bitmap coordinates:
 * paths are the strokes drawn, undonePaths those undone (for redo).
 */
class BrushImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * RemoveBackgroundEditorView.restore replaces this whole stack, so hold no long-lived
     * reference to it.
     */
    @JvmField
    var paths = Stack<BrushAction>()

    @JvmField
    var undonePaths = Stack<BrushAction>()

    /** Told (paths, undonePaths) after every change of the strokes. */
    @JvmField
    var historyListener: ((Stack<BrushAction>, Stack<BrushAction>) -> Any?)? = null

    /**
     * Any change redraws the view, because onDraw composes everything from scratch.
     */
    var image: Bitmap? = null
        set(value) { field = value; invalidate() }
    var mask: Bitmap? = null
        set(value) { field = value; invalidate() }
    /**
     * Applies to the stroke in progress and is stored with the stroke when the finger lifts.
     */
    var brushMode = BrushMode.ERASE
    /**
     * Measured in view pixels; toBitmapScale converts it to picture pixels when the stroke is
     * stored.
     */
    var brushSize = 40f

    /**
     * The stroke in progress, in picture coordinates; ACTION_DOWN always puts a dot first.
     */
    private val current = ArrayList<DrawPath>()
    private var lastX = 0f
    private var lastY = 0f
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * DST_IN keeps each picture pixel in proportion to the mask's alpha there, so transparent mask
     * pixels hide the picture.
     */
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /** The picture with the mask and every stroke applied, at the picture's own size. */
    fun result(): Bitmap? {
        val src = image ?: return null
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(src, 0f, 0f, bitmapPaint)
        currentMask(src.width, src.height)?.let { canvas.drawBitmap(it, 0f, 0f, maskPaint) }
        return out
    }

    /** The mask at (width, height) with every stroke drawn into it, or null without a mask. */
    fun currentMask(width: Int, height: Int): Bitmap? {
        val m = mask ?: return null
        // The scaled mask is copied as mutable ARGB_8888, because a Canvas needs a mutable bitmap
        // and the stroke replay must not touch the stored mask.
        val out = Bitmap.createScaledBitmap(m, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        for (action in paths) drawAction(canvas, action.brushMode, action.paths, action.brushSize)
        // The unfinished stroke uses the current mode and size, so it shows before the finger
        // lifts.
        if (current.isNotEmpty()) drawAction(canvas, brushMode, current, toBitmapScale(brushSize))
        return out
    }

    private fun drawAction(canvas: Canvas, mode: BrushMode, drawPaths: List<DrawPath>, size: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = size
            strokeCap = Paint.Cap.ROUND
            color = android.graphics.Color.BLACK
            // CLEAR zeroes the mask's alpha along the stroke (erase); otherwise opaque black
            // restores full alpha (restore).
            if (mode == BrushMode.ERASE) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        for (p in drawPaths) {
            when (p) {
                is DrawPath.LinePath -> canvas.drawLine(p.startX, p.startY, p.endX, p.endY, paint)
                is DrawPath.PointPath -> canvas.drawCircle(p.startX, p.startY, p.radius, paint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val composed = result()
        // With no image there is nothing to compose, so the drawable is drawn the ordinary way.
        if (composed == null) {
            super.onDraw(canvas)
            return
        }
        canvas.save()
        canvas.concat(fitMatrix(composed))
        canvas.drawBitmap(composed, 0f, 0f, bitmapPaint)
        canvas.restore()
    }

    private fun fitMatrix(bitmap: Bitmap): Matrix {
        // Fit-centre scale: for a 1000x500 view and a 2000x2000 bitmap, scale = min(0.5, 0.25) =
        // 0.25, giving 500x500 offset by (250, 0).
        val scale = minOf(width / bitmap.width.toFloat(), height / bitmap.height.toFloat())
        return Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        }
    }

    private fun toBitmapScale(size: Float): Float {
        val src = image ?: return size
        val scale = minOf(width / src.width.toFloat(), height / src.height.toFloat())
        // With the example scale of 0.25, a 40 px brush becomes 160 picture pixels; a zero scale,
        // before layout, leaves the size unchanged.
        return if (scale > 0f) size / scale else size
    }

    private fun toBitmap(x: Float, y: Float): FloatArray {
        val src = image ?: return floatArrayOf(x, y)
        val inverse = Matrix()
        // Inverting the fit matrix maps view point (250, 0) to picture (0, 0) in the example
        // above.
        fitMatrix(src).invert(inverse)
        return floatArrayOf(x, y).also { inverse.mapPoints(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass on until both image and mask are set.
        if (image == null || mask == null) return false
        val (x, y) = toBitmap(event.x, event.y).let { it[0] to it[1] }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                current.clear()
                // The dot makes a tap without movement still mark the mask; its radius is half the
                // stroke width.
                current.add(DrawPath.PointPath(x, y, toBitmapScale(brushSize) / 2f))
            }
            // Each move adds a segment from the previous event's point to this one.
            MotionEvent.ACTION_MOVE -> current.add(DrawPath.LinePath(lastX, lastY, x, y))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // current is copied because it is cleared on the next line.
                paths.push(BrushAction(brushMode, ArrayList(current), toBitmapScale(brushSize)))
                current.clear()
                // A new stroke drops the redo history.
                undonePaths.clear()
                historyListener?.invoke(paths, undonePaths)
            }
        }
        // Kept after every event so the next ACTION_MOVE joins from here.
        lastX = x
        lastY = y
        invalidate()
        return true
    }
}
