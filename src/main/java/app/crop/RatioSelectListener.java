/*
 * Handles a tap on a ratio in the ratio list. It applies the ratio to the crop fragment, then logs
 * an analytics event with a short label for the choice. The label is "X:Y" for a fixed ratio, and
 * "free" or "org" for the two singletons.
 */
package app.crop;

import kotlin.NoWhenBranchMatchedException;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;

import com.google.firebase.analytics.ktx.AnalyticsKt;

import kotlin.Pair;

import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController;

import kotlin.jvm.internal.Intrinsics;

public final class RatioSelectListener implements RatioEpoxyController.Listener {
    public final CropImageFragment fragment;

    public RatioSelectListener(CropImageFragment cropImageFragment) {
        this.fragment = cropImageFragment;
    }

    @Override
    public void onRatioSelected(CropRatio cropRatio) {
        String str;
        CropImageFragment cropImageFragment = this.fragment;
        // The ratio is applied before labelling and logging, so a failure in those later steps
        // comes after the crop change.
        cropImageFragment.applyAspectRatio(cropRatio);
        if (cropRatio instanceof CropRatio.FixedRatio) {
            CropRatio.FixedRatio fixedRatio = (CropRatio.FixedRatio) cropRatio;
            // Example: FixedRatio(16, 9) gives "16:9".
            str = fixedRatio.aspectRatioX + ":" + fixedRatio.aspectRatioY;
        } else if (Intrinsics.areEqual(cropRatio, CropRatio.FreeRatio.INSTANCE)) {
            str = "free";
        } else if (Intrinsics.areEqual(cropRatio, CropRatio.OriginalRatio.INSTANCE)) {
            str = "org";
        } else {
            // Any other CropRatio subclass throws here; the three branches cover the kinds
            // CropRatio defines.
            throw new NoWhenBranchMatchedException();
        }
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ratio", str));
        // Lazily create the shared analytics instance
        if (AnalyticsKt.instance == null) {
            synchronized (AnalyticsKt.lock) {
                // Checked again under the lock so that two threads passing the first check create
                // the instance only once.
                if (AnalyticsKt.instance == null) {
                    // Needs the default FirebaseApp to be initialized; getInstance throws
                    // otherwise.
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics instance = AnalyticsKt.instance;
        Intrinsics.checkNotNull(instance);
        instance.logEvent("REMOVEBG_RESULT_CROP_CLICK_RATIO", bundle);
    }
}
