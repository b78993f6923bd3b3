/*
 * Delegate for callbacks that starts at null. Any assignment, including the same object or null,
 * requests a model build from the controller.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CallbacksObserver(val controller: BackgroundSelectionController) :
    ObservableProperty<BackgroundSelectionController.Callbacks?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: BackgroundSelectionController.Callbacks?,
        newValue: BackgroundSelectionController.Callbacks?
    ) {
        controller.requestModelBuild()
    }
}
