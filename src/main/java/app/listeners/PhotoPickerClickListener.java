/*
 * Dispatches a click by kind to one of six actions, casting the stored target to the type each
 * action needs. The largest branch handles saving in the enhance editor. It checks the save lock
 * and reward limit, requests the on-save native ad, and logs a click event plus a per-face or
 * all-faces event depending on the save target. It then waits on SaveAccess.CheckTask to either
 * save or show the download dialog. The other branches toggle full screen, set a rating of 2,
 * dismiss the home tutorial, forward to BackgroundSelectionController or switch the restoration
 * mode. Analytics events share AnalyticsKt.instance, which is created once under AnalyticsKt.lock.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.access.SaveAccess;
import app.formatting.PairFormatters;
import app.home.HomeViewModel;
import enhance.handlers.EnhanceImageViewModel;
import app.popup.DownloadEnhanceFragment;
import app.popup.RatingDialogFragment;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class PhotoPickerClickListener implements View.OnClickListener {
    /**
     * 0 to 4 have their own cases; any other value runs the restoration branch and needs a
     * RestorationActivity target.
     */
    public final int kind;
    public final Object target;

    public PhotoPickerClickListener(Object target, int kind) {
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
                Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                // Each click sets a fixed rating of 2.
                ratingDialogFragment.setRating(2);
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) obj;
                int enhanceState = EnhanceImageActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
                // When saving is locked and the free reward-ad maximum has been reached, the click
                // ends here; otherwise showUnlockPrompt runs and the save flow below still
                // continues.
                if (enhanceImageActivity.isSaveLocked()) {
                    if (AdsService.instance.hasMaxFreeRewardAd()) {
                        enhanceImageActivity.showRewardLimitReached();
                        return;
                    }
                    enhanceImageActivity.showUnlockPrompt();
                }
                // The ON_SAVE native ad is requested before the save decision, so it loads whether
                // the image is saved or the download dialog opens.
                AdsService.instance.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null);
                Bundle bundle = new Bundle();
                // Creates AnalyticsKt.instance on first use; repeating the null test while holding
                // AnalyticsKt.lock keeps two threads from both assigning it.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics);
                firebaseAnalytics.logEvent("EDITOR_ENHANCE_CLICK_SAVE", bundle);
                // A save target that is neither AllFaces nor SingleFace, null included, logs only
                // EDITOR_ENHANCE_CLICK_SAVE.
                EnhanceImageViewModel.SaveTarget saveTarget = enhanceImageActivity.getViewModel().saveTarget;
                if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.AllFaces) {
                    Iterable faces = enhanceImageActivity.getViewModel().state.getValue().faces;
                    ArrayList selectedFaces = new ArrayList<>();
                    for (Object face : faces) {
                        // Only faces marked selected are kept; unselected faces are left out of
                        // the logged list.
                        if (((EnhanceImageViewModel.FaceItem) face).selected) {
                            selectedFaces.add(face);
                        }
                    }
                    // Sized from selectedFaces; collectionSizeOrDefault returns a collection's own
                    // size, so the default of 10 is not used for an ArrayList.
                    ArrayList faceModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedFaces, 10));
                    for (EnhanceImageViewModel.FaceItem face : (ArrayList<EnhanceImageViewModel.FaceItem>) selectedFaces) {
                        Integer faceId = face.id;
                        // Every pair uses the single model currently held by the view model, so
                        // all pairs share it: selected faces 4 and 7 with model 1 give (4, 1) and
                        // (7, 1).
                        Integer model = enhanceImageActivity.getViewModel().model;
                        faceModels.add(new Pair(faceId, model));
                    }
                    List faceModelList = CollectionsKt.toList(faceModels);
                    Bundle faceModelsBundle = new Bundle();
                    // Joined with "," between "[" and "]"; a limit of -1 means no truncation, so
                    // "..." never appears, and no selected faces gives "[]".
                    String l02 = CollectionsKt.joinToString(faceModelList, ",", "[", "]", -1, "...", PairFormatters.FACE_MODEL);
                    faceModelsBundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("face_models", l02)}));
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                    Intrinsics.checkNotNull(firebaseAnalytics2);
                    firebaseAnalytics2.logEvent("EDITOR_ENHANCE_SAVE_IMAGE", faceModelsBundle);
                } else if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.SingleFace) {
                    // faceId comes from the SingleFace target, not from the faces list, and is
                    // logged together with the model as integers.
                    int faceId = ((EnhanceImageViewModel.SaveTarget.SingleFace) saveTarget).faceId;
                    int model = enhanceImageActivity.getViewModel().model;
                    Bundle faceBundle = new Bundle();
                    faceBundle.putAll(androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("face_id", Integer.valueOf(faceId)), new Pair<>("model", Integer.valueOf(model))}));
                    if (AnalyticsKt.instance == null) {
                        synchronized (AnalyticsKt.lock) {
                            if (AnalyticsKt.instance == null) {
                                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                                AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = AnalyticsKt.instance;
                    Intrinsics.checkNotNull(firebaseAnalytics3);
                    firebaseAnalytics3.logEvent("EDITOR_ENHANCE_SAVE_FACE", faceBundle);
                }
                Object canSave;
                try {
                    // runBlocking waits on the clicking thread until SaveAccess.CheckTask returns;
                    // an interrupt during the wait is rethrown as IllegalStateException.
                    canSave = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SaveAccess.CheckTask(null));
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // true saves at once; false opens DownloadEnhanceFragment with source
                // "enhance_image" under the tag "DownloadEnhanceImageFragment".
                if (((Boolean) canSave).booleanValue()) {
                    enhanceImageActivity.getViewModel().saveImage();
                    return;
                } else {
                    DownloadEnhanceFragment.newInstance("enhance_image").show(enhanceImageActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    return;
                }
            case 3:
                HomeActivity homeActivity = (HomeActivity) obj;
                int homeState = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The dismiss event is logged before the banner is hidden and before the view
                // model is told.
                Bundle bundle2 = new Bundle();
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics4 = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle2);
                homeActivity.hideBannerAndResetStatusBar();
                HomeViewModel viewModel = homeActivity.getViewModel();
                // launch returns without waiting, so checkAndShowNextContent on the next line can
                // run before DismissContentJob has finished; the job is bound to the view model's
                // scope.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModel.DismissContentJob(viewModel, null));
                homeActivity.getViewModel().checkAndShowNextContent();
                return;
            case 4:
                // Delegates wholly to BackgroundSelectionController, passing the clicked view
                // along with the target.
                BackgroundSelectionController.handlePhotoPickerLargeClick((BackgroundSelectionController) obj, view);
                return;
            default:
                RestorationActivity restorationActivity = (RestorationActivity) obj;
                int restorationFlag = RestorationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // Each click sets the view model's mode to 3.
                restorationActivity.getViewModel().setMode(3);
                return;
        }
    }
}
