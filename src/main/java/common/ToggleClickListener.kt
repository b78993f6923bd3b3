package common

import android.view.View
import androidx.core.view.isVisible
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** The picker's album header (kind 4, the only kind): opens the album list, or closes it. */
class ToggleClickListener(private val activity: ImagePickerActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A hidden or missing album list is opened; a shown one is closed.
        activity.toggleAlbumList(activity.findViewById<View>(R.id.layoutAlbum)?.isVisible != true)
    }
}
