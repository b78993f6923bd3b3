/*
 * Shows an image in a pinch-zoomable layout over a replaceable backdrop. The first bitmap set
 * fixes the image and, once its view has a layout, sizes the transparent backdrop through
 * updateTransparentBackground. The photo and colour setters share one background view, so each
 * clears the drawable, colour or alpha the other one left.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import com.otaliastudios.zoom.ZoomLayout
import common.EditBackgroundBinding
import common.ImageFitUtils
import com.otaliastudios.zoom.ZoomEngine
import coil.load
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build

class EditBackgroundView constructor(context: Context, attr: AttributeSet?) :
    ZoomLayout(context, attr) {

    private var initialBitmap: Bitmap? = null
    private val binding: EditBackgroundBinding =
        EditBackgroundBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var zoomEngine: ZoomEngine

    /**
     * Zoom is bounded to 1x–4x, while overscroll, over-pinch and flinging in overscroll let
     * gestures go past those bounds.
     */
    init {
        setMinZoom(1f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    fun setTransparentBackgroundHidden(hidden: Boolean) {
        binding.transparentBackground.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Measuring throws if either spec is UNSPECIFIED, as inside a scroll view. Otherwise the view
     * takes exactly the size it is given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(heightMeasureSpec)
        if (heightMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)

        // Do not let children measure in UNSPECIFIED terms
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    companion object {
        /**
         * Sizes the transparent backdrop to the width and height that
         * ImageFitUtils.getFittedBounds returns for the original image and the engine's current
         * real zoom, truncated to whole pixels. It then makes the backdrop visible, which re-shows
         * one hidden by setTransparentBackgroundHidden(true).
         */
        fun EditBackgroundView.updateTransparentBackground() {
            val imgOriginal = binding.imgOriginal
            val viewBounds = engine.realZoom
            val imageBounds = ImageFitUtils.getFittedBounds(imgOriginal, viewBounds)
            val width = imageBounds.width().toInt()
            val height = imageBounds.height().toInt()
            val transparentBackground = binding.transparentBackground
            transparentBackground.updateLayoutParams<FrameLayout.LayoutParams> {
                this.width = width
                this.height = height
            }
            binding.transparentBackground.visibility = View.VISIBLE
        }
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap takes effect; later calls return here and change nothing.
        if (initialBitmap != null) return
        initialBitmap = bitmap
        binding.imgOriginal.run {
            setImageBitmap(bitmap)
            // Until the image view has a layout its size is unknown, so the resize waits for the
            // next layout pass. The listener removes itself first so it runs only once.
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        updateTransparentBackground()
                    }
                })
            } else {
                updateTransparentBackground()
            }
        }
    }
    /** The photo at [url] behind the picture, blurred by [blur] (0 leaves it sharp). */
    fun setBackgroundImageWithUrl(url: String, blur: Float) {
        // Clears a colour left by setBackgroundColor and restores full opacity, since that call
        // may have lowered alpha.
        binding.backgroundImage.background = null
        binding.backgroundImage.alpha = 1f
        binding.backgroundImage.load(url)
        // RenderEffect exists only from API 31, so older devices show the photo unblurred. On
        // newer devices, passing null clears a blur from an earlier call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.backgroundImage.setRenderEffect(
                if (blur > 0f) RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.CLAMP) else null
            )
        }
    }

    /** The colour [hex] ("#RRGGBB") behind the picture at [opacity] percent. */
    fun setBackgroundColor(hex: String, opacity: Float) {
        // Drops any loaded photo so the colour can show. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse. An opacity of 50 gives alpha 0.5.
        binding.backgroundImage.setImageDrawable(null)
        binding.backgroundImage.setBackgroundColor(Color.parseColor(hex))
        binding.backgroundImage.alpha = opacity / 100f
    }

    /** While comparing, the backdrop is hidden so the picture shows as it was cut out. */
    fun setComparing(comparing: Boolean) {
        binding.backgroundImage.visibility = if (comparing) View.INVISIBLE else View.VISIBLE
    }
}
