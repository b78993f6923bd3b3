package gallery

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import timber.log.Timber

/** Logs a gallery page that failed to load; the grid keeps what it has. */
class GalleryLoadStateListener(private val activity: ImagePickerActivity) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // A refresh error is logged ahead of an append error; prepend errors and the other load
        // states are ignored.
        val error = (states.refresh as? LoadState.Error ?: states.append as? LoadState.Error)?.error ?: return
        Timber.tag("LogService").e(error, "Unable to load the gallery of %s", activity.getFeature())
    }
}
