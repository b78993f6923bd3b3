package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.removebg.editor.BrushAction
import app.removebg.editor.BrushMode
import ixvelio.app.remove.customview.MiniMapImageView
import java.util.Stack

/**
 * Editor pad of the remove-background screen: the original picture (shown only while comparing)
 * under the brush layer, which shows the picture cut out by its mask and takes the strokes.
 */
class RemoveBackgroundEditorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Holds the two child views; the original view is created here rather than inflated.
     */
    class Binding(@JvmField val originalImageView: ImageView, @JvmField val brushImageView: BrushImageView)

    /**
     * Both layers fit the picture to the centre, so the original lines up with the brush layer
     * while comparing.
     */
    @JvmField
    val binding = Binding(
        ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER; visibility = View.GONE },
        BrushImageView(context)
    )

    private var miniMap: MiniMapImageView? = null

    init {
        val full = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(binding.brushImageView, LayoutParams(full))
        // Added last, so it is on top: when visible it covers the brush layer.
        addView(binding.originalImageView, LayoutParams(full))
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        binding.originalImageView.setImageBitmap(bitmap)
        binding.brushImageView.image = bitmap
        miniMap?.setImageBitmap(bitmap)
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        binding.brushImageView.mask = bitmap
    }

    fun setBrushMode(mode: BrushMode) {
        binding.brushImageView.brushMode = mode
    }

    fun updateBrushSize(size: Int) {
        binding.brushImageView.brushSize = size.toFloat()
    }

    fun setMiniMapView(view: MiniMapImageView) {
        miniMap = view
        // A minimap set after the picture still receives it.
        binding.brushImageView.image?.let { view.setImageBitmap(it) }
    }

    fun setOnBrushChangeListener(listener: (Stack<BrushAction>, Stack<BrushAction>) -> Any?) {
        binding.brushImageView.historyListener = listener
    }

    /** Puts back the given strokes (drawn, undone) and tells the listener. */
    fun restore(undoStack: Stack<BrushAction>, redoStack: Stack<BrushAction>) {
        val brush = binding.brushImageView
        // The stacks are adopted, not copied; later strokes push into the caller's stacks.
        brush.paths = undoStack
        brush.undonePaths = redoStack
        // Replacing paths does not redraw by itself.
        brush.invalidate()
        brush.historyListener?.invoke(brush.paths, brush.undonePaths)
    }

    /** Gives the picture cut out by the mask and the strokes, or null before there is one. */
    fun requestBitmap(callback: (Bitmap?) -> Any?) {
        // Runs the callback at once on the calling thread, with a newly built bitmap each time.
        callback(binding.brushImageView.result())
    }

    /**
     * Each of these just runs requestBitmap immediately.
     */
    fun onBitmap(callback: (Bitmap?) -> Any?) = requestBitmap(callback)

    fun updateBitmap(callback: (Bitmap?) -> Any?) = requestBitmap(callback)

    fun setOnBitmapReadyCallback(callback: (Bitmap?) -> Any?) = requestBitmap(callback)
}
