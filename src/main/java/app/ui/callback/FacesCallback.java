/*
 * Adapts one target object to three callbacks. An image-pick result reaches a dialog's view model
 * as an added image, or as a cancellation. Player listeners receive the owning player's media
 * metadata. Clicks on face list items are forwarded to the controller's static image-click
 * handler.
 */
package app.ui.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ixvelio.app.remove.screen.enhance.FacesController;

public final class FacesCallback implements androidx.media3.common.util.ListenerSet.Event, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, com.airbnb.epoxy.OnModelClickListener {

    public final Object target;

    public FacesCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult o) {
        base.DialogUtils dialog = (base.DialogUtils) target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        int defaultState = base.DialogUtils.DEFAULT_STATE;
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                dialog.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
            }
            Intent intent1 = result.getData();
            // With an OK result, a missing intent or URI calls nothing; only non-OK codes call
            // onPickCancelled.
            if (intent1 != null) {
                Uri uri = intent1.getData();
                if (uri != null) {
                    dialog.getViewModel().onImageAdded(uri);
                }
            }
        } else {
            dialog.getViewModel().onPickCancelled();
        }
    }

    @Override
    public void invoke(Object o) {
        // The metadata is read from the outer player at the moment of dispatch, so each listener
        // gets the value current when invoke runs.
        androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener holder = (androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener) target;
        ((androidx.media3.common.Player.Listener) o)
                .onMediaMetadataChanged(
                    holder.this$0
                            .mediaMetadata
                );
    }

    @Override
    public void onClick(com.airbnb.epoxy.EpoxyModel model, Object o, View view, int position) {
        FacesController.onImageClick((FacesController) target, ((models.FaceEpoxyModel_) model), ((models.FaceEpoxyModel.Holder) o), view, position);
    }

} // FacesCallback
