/*
 * Routes a click by id to the rating dialog, the color picker, the enhance screen's 4x zoom button
 * or the background color picker. The color-picker branch returns the typed text to the parent
 * fragment manager as a fragment result under the color_picker key, then dismisses. The zoom
 * branch checks for premium first. Users without premium are sent to the plan screen through the
 * activity's result launcher, and only premium users get the zoom change and the analytics event.
 */
package app.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import colorpicker.ColorPickerDialog;
import enhance.handlers.EnhanceImageViewModel;
import com.google.firebase.FirebaseApp;
import kotlin.Pair;
import viewbinding.ColorPickerBinding;
import viewbinding.EnhanceBinding;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;

public final class ZoomClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ZoomClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        int i2 = 0;
        switch (i) {
            case 0:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                // Sets four stars; RatingClickListener treats this as a dislike, because only 5
                // leads to the store.
                ratingDialogFragment.setRating(4);
                return;
            case 1:
                ColorPickerDialog colorPickerDialogFragment = (ColorPickerDialog) this.target;
                int i3 = ColorPickerDialog.DEFAULT_CODE;
                ColorPickerBinding colorPickerBinding = colorPickerDialogFragment.binding;
                // The raw input text is forwarded without parsing, so an empty entry reaches the
                // result listener unchanged.
                String obj = colorPickerBinding.colorInput.getText().toString();
                Bundle resultBundle = androidx.core.os.BundleKt.bundleOf(new Pair("bundle_color", obj));
                FragmentManager fragmentManager = colorPickerDialogFragment.getParentFragmentManager();
                // The result goes to the parent manager, so the listener must be registered there
                // under color_picker; the manager keeps the result until an active listener
                // receives it.
                fragmentManager.setFragmentResult("color_picker", resultBundle);
                colorPickerDialogFragment.dismiss();
                return;
            case 2:
                int i4 = EnhanceImageActivity.DEFAULT_CODE;
                if (!premium.SubscriptionChecker.isPremium()) {
                    // The launch returns before any zoom change; the source extra is set to
                    // select_enhance_quality.
                    androidx.activity.result.ActivityResultLauncher<Intent> launcher = ((EnhanceImageActivity) this.target).premiumLauncher;
                    Intent intent = new Intent(((EnhanceImageActivity) this.target), PremiumPlanActivity.class);
                    intent.putExtra("source", "select_enhance_quality");
                    launcher.launch(intent, null);
                    return;
                }
                EnhanceBinding enhanceBinding = ((EnhanceImageActivity) this.target).binding;
                // Disables the 4x button and re-enables 2x, so the active factor cannot be chosen
                // again; the view model then gets factor 4.
                enhanceBinding.btnZoom4x.setEnabled(false);
                EnhanceBinding enhanceBinding2 = ((EnhanceImageActivity) this.target).binding;
                enhanceBinding2.btnZoom2x.setEnabled(true);
                ((EnhanceImageActivity) this.target).getViewModel().setZoomFactor(4);
                Bundle bundle = new Bundle();
                Pair[] pairArr = new Pair[1];
                // The factor is logged under zoom_factor as the string "4", not as a number.
                String valueOf = String.valueOf(4);
                pairArr[0] = new Pair("zoom_factor", valueOf);
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(pairArr));
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                firebaseAnalytics.logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
                return;
            default:
                // Every id other than 0 to 2 goes to the background controller's color-picker
                // handler, along with the clicked view.
                BackgroundSelectionController.handleColorPickerClick((BackgroundSelectionController) this.target, view);
                return;
        }
    }
}
