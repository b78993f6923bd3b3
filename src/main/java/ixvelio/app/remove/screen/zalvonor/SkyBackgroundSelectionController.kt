/*
 * Keeps the backgrounds, selected id and loading flag; each setter stores its value and requests a
 * rebuild, and buildModels turns the current state into one model per background. The selected id
 * is compared with each background's url. Taps go through handleItemClick to the listener given to
 * setCallbacks.
 */
package ixvelio.app.remove.screen.zalvonor

import android.view.View
import app.zalvonor.SkyBackgroundItemView
import app.zalvonor.SkyBackgroundItemViewModel
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.PhotoBackground

/**
 * The sky backgrounds of the selected category, one card each; the selected sky is marked, and
 * shows the loading spinner while it is being loaded.
 */
class SkyBackgroundSelectionController : EpoxyController() {

    interface Listener {
        fun onBackgroundSelected(background: PhotoBackground)
    }

    private var callbacks: Listener? = null
    private var backgrounds: List<PhotoBackground> = emptyList()
    private var selectedItemId: String? = null
    private var loading = false

    fun setCallbacks(callbacks: Listener) {
        this.callbacks = callbacks
    }

    fun setBackgrounds(backgrounds: List<PhotoBackground>) {
        this.backgrounds = backgrounds
        requestModelBuild()
    }

    fun setSelectedItemId(selectedItemId: String?) {
        this.selectedItemId = selectedItemId
        requestModelBuild()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        requestModelBuild()
    }

    override fun buildModels() {
        backgrounds.forEach { background ->
            val isSelected = background.url == selectedItemId
            val model = SkyBackgroundItemViewModel()
            // A null url gives an empty title.
            model.title(background.url.orEmpty())
                .photoBackground(background)
                .itemSelected(isSelected)
                .loading(loading && isSelected)
                .clickListener { clicked, view, clickedView, position ->
                    handleItemClick(this, clicked, view, clickedView, position)
                }
            model.addTo(this)
        }
    }

    /**
     * JvmStatic so Java can call it; it reads the controller's private callbacks from inside the
     * class.
     */
    companion object {
        /** A card was tapped: its sky goes to the listener. */
        @JvmStatic
        fun handleItemClick(
            controller: SkyBackgroundSelectionController,
            model: SkyBackgroundItemViewModel,
            view: SkyBackgroundItemView?,
            clickedView: View?,
            position: Int,
        ) {
            // Without a listener the tap does nothing.
            controller.callbacks?.onBackgroundSelected(model.photoBackground)
        }
    }
}
