/*
 * Forwards the edit-background controller's four user actions to the owning fragment and logs a
 * Firebase Analytics event after each one. Colour and photo picks go straight to the fragment's
 * view model. The colour-picker and upload actions instead open a dialog or an activity, and its
 * result comes back later. For the colour picker that is a fragment-result listener registered
 * here; for the upload it is the fragment's own image-picker launcher. The fragment reference is
 * kept for the listener's whole life, so each callback needs the fragment attached and its view
 * alive.
 */
package editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.ui.callback.MultiCallback2;
import colorpicker.ColorPickerDialog;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class BackgroundSelectionListener implements BackgroundSelectionController.Callbacks {
    /**
     * The owning fragment; every callback reads its view model, child fragment manager, context or
     * launchers.
     */
    public final EditBackgroundFragment this$0;

    public BackgroundSelectionListener(EditBackgroundFragment editBackgroundFragment) {
        this.this$0 = editBackgroundFragment;
    }

    @Override
    public void onColorPickerClick() {
        EditBackgroundFragment fragment = this.this$0;
        FragmentManager manager = fragment.getChildFragmentManager();
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        ColorPickedHandler handler = new ColorPickedHandler(fragment);
        // The listener is registered before the dialog is shown, so a result under "color_picker"
        // is not missed. Tying it to the view lifecycle owner drops it when the fragment's view is
        // destroyed.
        manager.setFragmentResultListener("color_picker", owner, new MultiCallback2(handler, 4));
        new ColorPickerDialog().show(manager, null);
        // 2 & 2 is 2, so the condition always holds and an empty Bundle is logged.
        Bundle bundle = (2 & 2) != 0 ? new Bundle() : null;
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH", bundle);
    }

    @Override
    public void onPhotoPickerClick() {
        EditBackgroundFragment fragment = this.this$0;
        ActivityResultLauncher<Intent> launcher = fragment.imagePickerLauncher;
        // requireContext throws if the fragment is not attached, so this must run while it is.
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        // The picked image comes back through the imagePickerLauncher callback in the fragment,
        // not here.
        launcher.launch(intent, null);
        Bundle bundle = (2 & 2) != 0 ? new Bundle() : null;
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }

    @Override
    public void onPhotoSelected(BackgroundType.PhotoBackgroundType image, String str) {
        EditBackgroundFragment fragment = this.this$0;
        fragment.getViewModel().selectBackground(image, str);
        // The same string passed to the view model is logged under image_link.
        Bundle bundleOf3 = BundleKt.bundleOf(new Pair<>("image_link", str));
        // lazily create the shared analytics instance
        if (AnalyticsKt.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance; only the first to enter assigns it.
            synchronized (AnalyticsKt.lock) {
                if (AnalyticsKt.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        // Guards the read of the static field; a null here throws instead of logging.
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE", bundleOf3);
    }

    @Override
    public void onColorSelected(BackgroundType.ColorBackgroundType color, String str) {
        EditBackgroundFragment fragment = this.this$0;
        fragment.getViewModel().selectBackground(color, str);
        Bundle bundleOf3 = BundleKt.bundleOf(new Pair<>("color_id", str));
        // lazily create the shared analytics instance
        if (AnalyticsKt.instance == null) {
            // Same double-checked creation as in onPhotoSelected, on the same lock, so both paths
            // share one instance.
            synchronized (AnalyticsKt.lock) {
                if (AnalyticsKt.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("REMOVEBG_EDITBG_COLOR_SELECT", bundleOf3);
    }
}
