/*
 * Builds the Epoxy row list for picking a background. buildModels reads backgroundType and emits
 * either colour rows or photo rows, each preceded by an 8dp spacer and optionally led by a picker
 * row. Assigning backgroundType, selectedItemId or callbacks triggers a rebuild through the
 * observer delegates, so the host only sets properties. Clicks are forwarded to Callbacks and the
 * controller never changes its own selection, so the host must set selectedItemId to move the
 * highlight.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import com.airbnb.epoxy.EpoxyController
import editbackground.AddColorItemViewModel_
import editbackground.AddPhotoItemViewLargeModel_
import editbackground.BackgroundType
import editbackground.ColorModel as ColorModel_
import editbackground.PhotoBackgroundModel as PhotoBackgroundModel_
import editbackground.PhotoItemView
import editbackground.PhotoPickerItemModel as PhotoPickerItemModel_
import editbackground.Space8dpModel as Space8dpModel_
import editbackground.photos
import editbackground.showPhotoPicker

class BackgroundSelectionController : EpoxyController() {

    /**
     * Static entry points for Java listeners; none of the three reads its view argument.
     */
    companion object {
        /** The large picker's click (shown while the upload row has no photo yet), from Java. */
        @JvmStatic
        fun handlePhotoPickerLargeClick(controller: BackgroundSelectionController, view: View) {
            controller.callbacks?.onPhotoPickerClick()
        }

        /** The photo and colour picker rows' clicks, as the shared Java listeners call them. */
        @JvmStatic
        fun handlePhotoPickerClick(controller: BackgroundSelectionController, view: View) =
            controller.handlePhotoPickerClick(view)

        @JvmStatic
        fun handleColorPickerClick(controller: BackgroundSelectionController, view: View) =
            controller.handleColorPickerClick(view)
    }

    /**
     * Implemented by the host. Every call goes through the nullable callbacks property, so clicks
     * made before it is set do nothing.
     */
    interface Callbacks {
        fun onColorPickerClick()
        fun onPhotoPickerClick()
        fun onPhotoSelected(photoType: BackgroundType.PhotoBackgroundType, url: String)
        fun onColorSelected(colorType: BackgroundType.ColorBackgroundType, colorValue: String)
    }

    var backgroundType: BackgroundType? by BackgroundTypeObserver(this)
    var selectedItemId: String? by SelectedItemIdObserver(this)
    var callbacks: Callbacks? by CallbacksObserver(this)

    override fun buildModels() {
        // A null type builds an empty list.
        when (val type = backgroundType) {
            is BackgroundType.ColorBackgroundType -> buildColorModels(type)
            is BackgroundType.PhotoBackgroundType -> buildPhotoModels(type)
            null -> {}
        }
    }

    private fun buildColorModels(colorType: BackgroundType.ColorBackgroundType) {
        // With no colours, not even the picker row is shown.
        if (colorType.colors.isEmpty()) {
            return
        }
        add(
            AddColorItemViewModel_()
                .id("color_picker_item")
                .clickListener(this::handleColorPickerClick)
        )
        // Ids come from the colour strings, so each colour must be distinct to keep ids unique.
        // Selection compares each colour with selectedItemId by exact string equality, so
        // "#FFFFFF" does not match "#ffffff".
        colorType.colors.forEach { color ->
            add(
                Space8dpModel_()
                    .id("space_" + color)
            )
            add(
                ColorModel_()
                    .id(color)
                    .colorType(colorType)
                    .isSelected(color == selectedItemId)
                    .color(color)
                    .clickListener { model, _, _, _ -> handleColorItemClick(model, color) }
            )
        }
    }

    fun handleColorPickerClick(view: View) {
        callbacks?.onColorPickerClick()
    }

    private fun handleColorItemClick(model: ColorModel_, color: String) {
        callbacks?.onColorSelected(model.colorType(), color)
    }


    private fun buildPhotoModels(photoType: BackgroundType.PhotoBackgroundType) {
        // The large picker replaces the small one only while the photo list is empty.
        if (photoType.showPhotoPicker) {
            if (photoType.photos.isEmpty()) {
                add(
                    AddPhotoItemViewLargeModel_()
                        .id("photo_picker_item_large")
                        .clickListener { _ ->
                            callbacks?.onPhotoPickerClick()
                        }
                )
            } else {
                add(
                    PhotoPickerItemModel_()
                        .id("photo_picker_item")
                        .clickListener(this::handlePhotoPickerClick)
                )
            }
        }

        photoType.photos.forEach { background ->
            add(
                Space8dpModel_()
                    .id("space_" + background.url)
            )


            // A null url becomes an empty photoUrl, so selecting that row reports an empty string.
            // Its isSelected is true only when selectedItemId is also null.
            add(
                PhotoBackgroundModel_()
                    .id(background.url)
                    .photoType(photoType)
                    .photoUrl(background.url ?: "")
                    .thumbnailUrl(background.thumbnailUrl ?: "")
                    .isSelected(selectedItemId == background.url)
                    .clickListener(this::handlePhotoItemClick)
            )
        }


    }

    fun handlePhotoPickerClick(view: View) {
        callbacks?.onPhotoPickerClick()
    }

    private fun handlePhotoItemClick(
        model: PhotoBackgroundModel_,
        itemView: PhotoItemView,
        view: View,
        position: Int
    ) {
        callbacks?.onPhotoSelected(model.photoType(), model.photoUrl())
    }

    /**
     * Maps an item to its adapter position when a picker row leads the list. The picker sits at 0,
     * followed by spacer and item pairs, so item i sits at (i+1)*2: index 0 gives 2 and index 3
     * gives 8. A missing item gives null.
     */
    private fun getSelectedPosition(backgroundType: BackgroundType, s: String): Int? {
        val index: Int = when (backgroundType) {
            is BackgroundType.ColorBackgroundType -> backgroundType.colors.indexOf(s)
            is BackgroundType.PhotoBackgroundType -> {
                backgroundType.photos.indexOfFirst { it.url == s }
            }
            else -> -1
        }

        if (index == -1){
            return null
        }
        return (index + 1) * 2
    }
}
