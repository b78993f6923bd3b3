/*
 * Routes one click to one of five actions, chosen by the kind given at construction. Each action
 * casts the stored target to the type it needs: a player control's full-screen toggle, a fixed
 * rating on a rating dialog, a zoom step in the enhance editor, dismissal of the home tutorial
 * banner, or a back press in the restoration screen. The zoom and tutorial branches also log an
 * analytics event through a shared FirebaseAnalytics instance that is created on first use. If
 * kind and target are paired with the wrong type, the click fails with ClassCastException.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import enhance.handlers.EnhanceImageViewModel;
import app.popup.RatingDialogFragment;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import viewbinding.EnhanceBinding;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 3 have their own cases, and every other value, negative
     * ones included, runs the restoration branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only on click, so its type must match kind: 0 needs a
     * PlayerControlView, 1 a RatingDialogFragment, 2 an EnhanceImageActivity, 3 a HomeActivity,
     * and any other value a RestorationActivity.
     */
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((androidx.media3.ui.PlayerControlView) obj).onFullScreenButtonClicked(view);
                return;
            case 1:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) obj;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                // Each click sets the rating to exactly 3, whichever view was clicked.
                ratingDialogFragment.setRating(3);
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) obj;
                int enhanceState = EnhanceImageActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                EnhanceBinding enhanceBinding = enhanceImageActivity.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(enhanceBinding);
                // Zoom-in is disabled and zoom-out enabled before the zoom call, so a second tap
                // on zoom-in cannot repeat the step.
                enhanceBinding.zoomInButton.setEnabled(false);
                EnhanceBinding enhanceBinding2 = enhanceImageActivity.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(enhanceBinding2);
                enhanceBinding2.zoomOutButton.setEnabled(true);
                EnhanceImageViewModel.setZoom(enhanceImageActivity.getViewModel(), 2, false, 2);
                Bundle bundle = new Bundle();
                // The logged zoom_factor is the string "2", built from the same literal passed to
                // setZoom rather than read back from the view model.
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("zoom_factor", String.valueOf(2))}));
                // The analytics instance is created at most once. It is checked, then checked
                // again while holding the lock on com.google.firebase.analytics.ktx.AnalyticsKt.lock, so two concurrent clicks do not both
                // create it.
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                // Read after the locked block, so it sees the instance created here or by an
                // earlier click.
                FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) obj;
                int homeState = HomeActivity.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The banner is hidden before the dismiss event is logged and before
                // checkAndShowNextContent asks for what comes next.
                homeActivity.hideBannerAndResetStatusBar();
                Bundle bundle2 = new Bundle();
                if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                    synchronized (com.google.firebase.analytics.ktx.AnalyticsKt.lock) {
                        if (com.google.firebase.analytics.ktx.AnalyticsKt.instance == null) {
                            com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();
                            com.google.firebase.analytics.ktx.AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = com.google.firebase.analytics.ktx.AnalyticsKt.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle2);
                homeActivity.getViewModel().checkAndShowNextContent();
                return;
            default:
                RestorationActivity restorationActivity = (RestorationActivity) obj;
                int restorationFlag = RestorationActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // Delegates to the activity's normal back handling rather than closing the screen
                // directly.
                restorationActivity.onBackPressed();
                return;
        }
    }
}
