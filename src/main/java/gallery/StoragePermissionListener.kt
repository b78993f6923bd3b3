/*
 * Receives Dexter's result for the storage permission. A grant triggers the album reload. A denial
 * logs an analytics event and shows the popup, whose cancel action opens this app's details screen
 * in system settings.
 */
package gallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.popup.PermissionDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The picker's storage permission: granted, the albums are read again; denied, the grid stays
 * empty and the permission popup offers the app's settings.
 */
class StoragePermissionListener(private val activity: ImagePickerActivity) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        // Bumping the reload counter makes albumFlow query MediaStore again.
        activity.viewModel.reloadAlbums()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // Nothing is shown unless the activity is at least STARTED, so the dialog is not committed
        // while stopped.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        Firebase.analytics.logEvent("POPUP_PERMISSION_LAUNCH", Bundle())
        val popup = PermissionDialogFragment()
        popup.onCancelListener = {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
        popup.show(activity.supportFragmentManager, "")
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
        // Continuing lets the system ask again straight away.
        token?.continuePermissionRequest()
    }
}
