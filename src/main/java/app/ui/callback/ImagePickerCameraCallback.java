/*
 * Handles a camera capture result. On OK with a camera file held by the activity's view model, the
 * file URI is passed to the activity and an IMAGE_PICKER_CAMERA event is logged. After any result,
 * the app-open flag in AdsService is reset to false. Separately, it dispatches track changes from
 * a playback info to player listeners.
 */
package app.ui.callback;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import androidx.media3.exoplayer.PlaybackInfo;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickerCameraCallback implements androidx.media3.common.util.ListenerSet.Event, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    public final Object target;

    public ImagePickerCameraCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult o) {
        ImagePickerActivity activity = (ImagePickerActivity) target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult)o;
        int defaultFlag = ImagePickerActivity.DEFAULT_FLAG;

        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1) {
            File cameraFile = activity.getViewModel().cameraFile;
            // If the view model holds no camera file, neither the selection nor the analytics
            // event happens.
            if (cameraFile != null) {
                Uri uri = Uri.fromFile(cameraFile);
                activity.onImageSelected(uri, false);

                Bundle bundle = new Bundle();
                com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("IMAGE_PICKER_CAMERA", bundle);
            }
        }

        // Runs for every result code, including a cancelled capture, so the flag is cleared either
        // way.
        AdsService.appOpenDisabled = false;
    }

    @Override
    public void invoke(Object observer) {
        PlaybackInfo item = (PlaybackInfo) target;
        ((androidx.media3.common.Player.Listener) observer)
                .onTracksChanged(item.trackSelectorResult.tracks);
    }

}
