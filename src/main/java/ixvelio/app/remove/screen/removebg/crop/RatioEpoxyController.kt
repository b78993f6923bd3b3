/*
 * Keeps the listener, the ratio list and the selected ratio, and each setter calls
 * requestModelBuild so buildModels lays out one model per ratio again. A tap marks the ratio in
 * this controller before telling the listener, so the row updates even if the listener never calls
 * setSelectedRatio.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.ViewGroup
import app.crop.CropRatio
import app.crop.RatioItemView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.R

/**
 * The row of crop ratios; the selected one is marked, and a tap tells the listener and marks it.
 */
class RatioEpoxyController : EpoxyController() {

    interface Listener {
        fun onRatioSelected(ratio: CropRatio)
    }

    private var callbacks: Listener? = null
    private var ratios: List<CropRatio> = emptyList()
    /**
     * While null, no ratio compares equal to it, so no item is marked.
     */
    private var selectedRatio: CropRatio? = null

    fun setCallbacks(callbacks: Listener) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    fun setRatios(ratios: List<CropRatio>) {
        this.ratios = ratios
        requestModelBuild()
    }

    fun setSelectedRatio(ratio: CropRatio) {
        selectedRatio = ratio
        requestModelBuild()
    }

    override fun buildModels() {
        // Ids come from the position, as ratio_0, ratio_1 and so on, so two equal ratios still get
        // distinct ids.
        ratios.forEachIndexed { index, ratio ->
            RatioItemModel(ratio, ratio == selectedRatio) {
                setSelectedRatio(ratio)
                callbacks?.onRatioSelected(ratio)
            }.id("ratio_$index").addTo(this)
        }
    }

    /** One ratio in the row, drawn by RatioItemView. */
    private class RatioItemModel(
        val ratio: CropRatio,
        val selected: Boolean,
        val onClick: () -> Unit
    ) : EpoxyModel<RatioItemView>() {

        /**
         * Zero because buildView creates the view in code and no layout is inflated.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup) = RatioItemView(parent.context)

        override fun bind(view: RatioItemView) {
            view.setRatio(ratio)
            view.setItemSelected(selected)
            view.isSelected = selected
            view.binding.title.text = when (ratio) {
                is CropRatio.FixedRatio -> "${ratio.aspectRatioX}:${ratio.aspectRatioY}"
                is CropRatio.FreeRatio -> view.context.getString(R.string.crop_ratio_free)
                else -> view.context.getString(R.string.crop_ratio_original)
            }
            view.setClickListener { onClick() }
            view.setOnClickListener(view.clickListener)
        }

        /**
         * Including selected makes a model unequal after its selection flips, so Epoxy's diff
         * rebinds just the old and new selected items.
         */
        override fun equals(other: Any?): Boolean =
            other is RatioItemModel && other.ratio == ratio && other.selected == selected && super.equals(other)

        /**
         * Mixes the same fields as equals, so equal models hash alike.
         */
        override fun hashCode(): Int = 31 * (31 * super.hashCode() + ratio.hashCode()) + selected.hashCode()
    }
}
