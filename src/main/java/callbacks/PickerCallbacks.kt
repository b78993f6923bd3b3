package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The picker's premium-plan result (kind 4, the only kind): bought, the image chosen before goes
 * on to the editor.
 */
class ViewClickHandler(private val activity: ImagePickerActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled or failed purchase leaves the picker where it is.
        if (result.resultCode != Activity.RESULT_OK) return
        // With no image chosen before, nothing opens.
        activity.viewModel.selectedUri?.let { activity.openEditorWithImage(it) }
    }
}
