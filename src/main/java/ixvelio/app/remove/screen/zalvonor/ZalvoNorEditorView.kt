/*
 * Zoomable editor surface, limited to 1x to 4x zoom, that stacks a mask view over the original
 * photo. The first bitmap passed to setInitialImageBitmap is shown, and once the photo has a
 * layout applyMaskRect sizes the mask view to the photo's fitted rect and passes that rect to the
 * photo view. onLayout applies it again whenever the mask view's size no longer matches the fitted
 * rect. toggleOriginalView hides the mask view to show the plain photo.
 */
package ixvelio.app.remove.screen.zalvonor

import common.ImageFitUtils
import viewbinding.ZalvoNorEditorBinding
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.otaliastudios.zoom.ZoomLayout as ZoomView
import ixvelio.app.remove.R
import com.otaliastudios.zoom.ZoomEngine

class ZalvoNorEditorView constructor(
    context: Context,
    attrs: AttributeSet?
) : ZoomView(context, attrs) {

    private var initialBitmap: Bitmap? = null
    private var editorSession: ZoomEngine? = null
    private var sourceName: String? = null

    @JvmField val binding: ZalvoNorEditorBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding is bound to the
        // inflated root itself.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.sky_wizard_editor_view, this, false)
        addView(inflatedView)
        binding = ZalvoNorEditorBinding.bind(inflatedView)

        setMinZoom(1.0f)
        setMaxZoom(4.0f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    fun toggleOriginalView(isOriginalView: Boolean) {
        binding.zalvoNorImageView.visibility = if (isOriginalView) View.GONE else View.VISIBLE
        binding.imgOriginal.isShowOriginalImage = isOriginalView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // An UNSPECIFIED mode, as inside a ScrollView, gives no bound to fit the image to, so it
        // fails at once instead of laying out at an arbitrary size.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("ZalvoNorEditorView must be used with fixed dimensions (e.g. match_parent)")
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // AT_MOST lets the children be smaller than this view, which the zoom engine then
        // positions.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap is kept; any later call returns here and changes nothing.
        if (initialBitmap != null) return
        initialBitmap = bitmap

        val imgOriginal = binding.imgOriginal
        imgOriginal.setImageBitmap(bitmap)
        // With a finished layout and none pending, the fitted bounds are valid now; otherwise the
        // mask waits for the next layout change.
        if (imgOriginal.isLaidOut && !imgOriginal.isLayoutRequested) {
            applyMaskRect(this)
        } else {
            imgOriginal.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the mask rect is applied only once.
                    v.removeOnLayoutChangeListener(this)
                    applyMaskRect(this@ZalvoNorEditorView)
                }
            })
        }
    }

    fun setMaskBitmap(bitmap: Bitmap) {
        binding.zalvoNorImageView.setMaskBitmap(bitmap)
    }

    /**
     * The photo's first layout can come before the zoom engine knows its content, which leaves the
     * sky view an empty rect; once laid out, the sky view takes the photo's fitted size again.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val rect = ImageFitUtils.getFittedBounds(binding.imgOriginal, engine.zoom)
        val layoutParams = binding.zalvoNorImageView.layoutParams
        // Comparing against the truncated sizes applyMaskRect stores stops the relayout its
        // layoutParams change causes from looping: a 1080 x 720.6 rect stores 1080 x 720, which
        // then matches, so it is not applied again.
        if (initialBitmap != null && !rect.isEmpty &&
            (layoutParams.width != rect.width().toInt() || layoutParams.height != rect.height().toInt())
        ) {
            applyMaskRect(this)
        }
    }

    companion object {
        // Sizes the mask view to the image's displayed rect and reveals the original image.
        private fun applyMaskRect(editorView: ZalvoNorEditorView) {
            val imgOriginal = editorView.binding.imgOriginal
            val rect = ImageFitUtils.getFittedBounds(imgOriginal, editorView.engine.zoom)
            val maskView = editorView.binding.zalvoNorImageView
            // The cast needs the mask view's parent to be a FrameLayout.
            val layoutParams = maskView.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = rect.width().toInt()
            layoutParams.height = rect.height().toInt()
            maskView.layoutParams = layoutParams
            editorView.binding.imgOriginal.setMaskRect(rect)
            // The photo is made visible only after the mask view has been sized and the mask rect
            // set.
            editorView.binding.imgOriginal.visibility = View.VISIBLE
        }
    }
}
