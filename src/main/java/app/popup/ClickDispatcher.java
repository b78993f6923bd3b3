/*
 * Routes a click to one of six actions, chosen by the integer id given at construction, and casts
 * target to the type that id expects. One listener class serves several screens this way. The
 * caller must pair each id with the matching object, or the cast fails with ClassCastException at
 * click time. Several branches update view-model state and then record a Firebase Analytics event,
 * creating the shared AnalyticsKt instance on first use. Id 3 also starts a coroutine in the home
 * view model's scope to dismiss content.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import im.RenderCategory;
import anime.RenderOptionsFragment;
import app.home.HomeViewModel;
import app.home.HomeViewModel.DismissContentJob;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 pick named actions, and every other value, including
     * negatives, falls through to the restoration branch.
     */
    public final int id;
    /**
     * Receiver of the action; each branch casts it without a type check, so its runtime type must
     * match the id.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            // Id 0 is a star button on the rating dialog that sets a rating of one;
            // RatingClickListener later reads this value on submit.
            case 0:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) this.target;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                ratingDialogFragment.setRating(1);
                return;
            case 1:
                RenderOptionsFragment renderOptionsFragment = (RenderOptionsFragment) this.target;
                int i = RenderOptionsFragment.DEFAULT_CODE;
                // The category is stored before the optional onSelected callback runs and before
                // the sheet is dismissed; a null callback is simply skipped.
                renderOptionsFragment.getViewModel().selectRenderCategory(RenderCategory.FAST_RENDER);
                Function0<Unit> function0 = renderOptionsFragment.onSelected;
                if (function0 != null) {
                    function0.invoke();
                }
                // The quality=simple parameter marks the fast choice; the best-look path in
                // RatingClickListener logs the same event name with quality=super.
                Bundle qualityBundle = androidx.core.os.BundleKt.bundleOf(new Pair("quality", "simple"));
                // Double-checked lazy creation of the shared analytics instance under
                // AnalyticsKt.lock; the inner check stops two threads from both creating it.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                firebaseAnalytics.logEvent("ANIME_QUALITY_SELECTOR_SELECT_QUALITY", qualityBundle);
                // Dismissal comes last, after the callback has run and the event has been logged.
                renderOptionsFragment.dismiss();
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) this.target;
                int i2 = EnhanceImageActivity.DEFAULT_CODE;
                enhanceImageActivity.onBackPressed();
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int i3 = HomeActivity.DEFAULT_STATE;
                Bundle bundle = new Bundle();
                // Same lazy analytics setup as above; every branch that logs repeats it before
                // reading AnalyticsKt.instance.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp2 = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp2.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                firebaseAnalytics2.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_SPOTLIGHT", bundle);
                // After logging, the steps run in order: request storage permission, hide the
                // banner, then start the dismiss job.
                homeActivity.checkStoragePermissionForTools();
                homeActivity.hideBannerAndResetStatusBar();
                HomeViewModel viewModel = homeActivity.getViewModel();
                // Launches DismissContentJob in viewModelScope with an empty context and default
                // start; the scope is cancelled when the view model is cleared, which also ends
                // the job.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DismissContentJob(viewModel, null));
                return;
            case 4:
                // Id 4 passes both the controller and the clicked view to a static handler.
                BackgroundSelectionController.handlePhotoPickerClick((BackgroundSelectionController) this.target, view);
                return;
            default:
                // Reached by any id outside 0 to 4; it selects restoration option 2, while
                // RatingClickListener's default selects option 1.
                RestorationActivity restorationActivity = (RestorationActivity) this.target;
                int i4 = RestorationActivity.DEFAULT_FLAG;
                restorationActivity.getViewModel().selectOption(2);
                return;
        }
    }
}
