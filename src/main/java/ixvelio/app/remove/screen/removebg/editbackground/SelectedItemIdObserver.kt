/*
 * Delegate for selectedItemId that starts at null. Each assignment rebuilds the models so the
 * isSelected flags follow the new id.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SelectedItemIdObserver(val controller: BackgroundSelectionController) :
    ObservableProperty<String?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        controller.requestModelBuild()
    }
}
