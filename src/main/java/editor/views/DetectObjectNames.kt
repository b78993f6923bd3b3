package editor.views

import adapters.DetectObjectAdapter
import ixvelio.app.remove.network.model.DetectObjectModel

/** The objects the adapter shows, under the name the select-all toggle reads. */
val DetectObjectAdapter.objects: MutableList<DetectObjectModel>
    get() = items

/** Whether the user picked this object, under the name the select-all toggle uses. */
var DetectObjectModel.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }
