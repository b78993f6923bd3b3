package editor.views

import adapters.DetectObjectAdapter
import ixvelio.app.remove.network.model.DetectObjectModel

/** The objects the adapter shows, under the name the select-all toggle reads. */
val DetectObjectAdapter.objects: MutableList<DetectObjectModel>
    get() = items

