/*
 * Delegate for backgroundType that starts at null and asks the controller to rebuild its models
 * after every assignment, even one that repeats the current value.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import editbackground.BackgroundType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BackgroundTypeObserver(val controller: BackgroundSelectionController) :
    ObservableProperty<BackgroundType?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: BackgroundType?,
        newValue: BackgroundType?
    ) {
        controller.requestModelBuild()
    }
}
