/*
 * Handles the storage permission answer for one feature picked on the home screen. When permission
 * is granted, the feature string selects what opens: either a HomeActivity launcher method, or an
 * intent built here and started through a launcher or startActivity. A permanent denial shows
 * HomeActivity's permission popup; a normal denial does nothing. Rationale requests always
 * continue without extra UI.
 */
package ixvelio.app.remove.screen.home;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import base.DialogUtils;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class PermissionResultListener implements PermissionListener {
    /**
     * The key matched in onPermissionGranted. An unknown key opens nothing, and a null key makes
     * the string switch throw NullPointerException.
     */
    public final String feature;
    public final HomeActivity activity;

    public PermissionResultListener(String str, HomeActivity homeActivity) {
        this.feature = str;
        this.activity = homeActivity;
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        boolean permanentlyDenied;
        if (permissionDeniedResponse == null || !permissionDeniedResponse.isPermanentlyDenied()) {
            permanentlyDenied = false;
        } else {
            permanentlyDenied = true;
        }
        // Only a permanent denial has an effect. A normal denial, including a null response,
        // leaves the screen unchanged and the plus button untouched.
        if (permanentlyDenied) {
            HomeActivity.showPermissionPopup(this.activity);
        }
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        switch (this.feature) {
            case "enhance_image":
                // The view model is told about the request before the picker opens.
                this.activity.getViewModel().onEnhanceImageRequested();
                this.activity.launchEnhancePicker();
                break;
            case "anime": {
                Context context = this.activity;
                // Opens the effect selection screen directly, flagged as having no photo selected
                // yet. It uses startActivity, so no result comes back to the home screen.
                Intent intent = new Intent(context, EffectSelectionActivity.class);
                intent.putExtra("extra_is_photo_selected", false);
                context.startActivity(intent);
                break;
            }
            case "remove_background":
                this.activity.launchRemoveBackgroundPicker();
                break;
            case "restoration": {
                DialogUtils screen = this.activity;
                // Builds the ImagePickerActivity intent here, with SHOULD_SEND_RESULT false, and
                // starts it through the restoration launcher from the DialogUtils base.
                ActivityResultLauncher<Intent> pickerLauncher = screen.getRestorationPickerLauncher();
                Intent intent = new Intent(screen, ImagePickerActivity.class);
                intent.putExtra("FEATURE", "restoration");
                intent.putExtra("SHOULD_SEND_RESULT", false);
                pickerLauncher.launch(intent, null);
                break;
            }
            case "restyle":
                this.activity.launchRestylePicker();
                break;
            case "sky_wizard":
                this.activity.launchZalvoNorPicker();
                break;
            case "remove_object":
                this.activity.launchRemoveObjectPicker();
                break;
            case "one_touch": {
                DialogUtils screen = this.activity;
                // Reuses the remove-object launcher and the "remove_object" FEATURE value. It
                // differs from the remove_object case by building the intent here with
                // EXTRA_SHOULD_OPEN_ONE_TOUCH set true.
                ActivityResultLauncher<Intent> oneTouchLauncher = screen.getRemoveObjectPickerLauncher();
                Intent intent = new Intent(screen, ImagePickerActivity.class);
                intent.putExtra("FEATURE", "remove_object");
                intent.putExtra("SHOULD_SEND_RESULT", false);
                intent.putExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", true);
                oneTouchLauncher.launch(intent, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}
