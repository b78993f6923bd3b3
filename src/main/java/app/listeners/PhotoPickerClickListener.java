package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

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

/**
 * One listener class serves several screens through kind. Kind 4 expects a
 * BackgroundSelectionController, and any kind above 4 expects a RestorationActivity.
 */
public final class PhotoPickerClickListener implements View.OnClickListener {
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
                androidx.media3.ui.c_2.a((androidx.media3.ui.c_2) obj, view);
                return;
            case 1:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) obj;
                RatingDialogFragment.Companion companion = RatingDialogFragment.Companion;
                z.d_2.h(ratingDialogFragment, "this$0");
                // This kind sets rating 2.
                ratingDialogFragment.setRating(2);
                return;
            case 2:
                EnhanceImageActivity enhanceImageActivity = (EnhanceImageActivity) obj;
                int enhanceState = EnhanceImageActivity.DEFAULT_STATE;
                z.d_2.h(enhanceImageActivity, "this$0");
                // When saving is locked and the free reward ad limit is reached, only the limit
                // message is shown and nothing else runs. Otherwise the unlock prompt is shown and
                // execution still continues into the save flow below.
                if (enhanceImageActivity.isSaveLocked()) {
                    if (AdsService.instance.hasMaxFreeRewardAd()) {
                        enhanceImageActivity.showRewardLimitReached();
                        return;
                    }
                    enhanceImageActivity.showUnlockPrompt();
                }
                // The save-position native ad is requested on every click that gets past the lock
                // check.
                AdsService.instance.loadNativeAd(AdsService.AdsPosition.ON_SAVE, null);
                Bundle bundle = new Bundle();
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        if (nd.a_2.a == null) {
                            hd.d_2 firebaseApp = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics = nd.a_2.a;
                z.d_2.e(firebaseAnalytics);
                firebaseAnalytics.logEvent("EDITOR_ENHANCE_CLICK_SAVE", bundle);
                EnhanceImageViewModel.SaveTarget saveTarget = enhanceImageActivity.getViewModel().saveTarget;
                // The event depends on the save target. AllFaces logs every selected face, and
                // SingleFace logs one id. Any other target logs only the click event above.
                if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.AllFaces) {
                    Iterable faces = enhanceImageActivity.getViewModel().state.getValue().faces;
                    ArrayList selectedFaces = new ArrayList<>();
                    for (Object face : faces) {
                        if (((EnhanceImageViewModel.FaceItem) face).selected) {
                            selectedFaces.add(face);
                        }
                    }
                    ArrayList faceModels = new ArrayList<>(qi.j_2.W(selectedFaces, 10));
                    for (EnhanceImageViewModel.FaceItem face : (ArrayList<EnhanceImageViewModel.FaceItem>) selectedFaces) {
                        Integer faceId = face.id;
                        // Every selected face is paired with the same current model value.
                        Integer model = enhanceImageActivity.getViewModel().model;
                        faceModels.add(new pi.f_2(faceId, model));
                    }
                    List faceModelList = qi.n_2.v0(faceModels);
                    Bundle faceModelsBundle = new Bundle();
                    // The pairs are formatted by PairFormatters.FACE_MODEL into a single
                    // face_models string parameter.
                    String l02 = qi.n_2.l0(faceModelList, ",", "[", "]", 0, null, PairFormatters.FACE_MODEL, 24);
                    faceModelsBundle.putAll(androidx.activity.m_2.a(new pi.f_2[]{new pi.f_2<>("face_models", l02)}));
                    if (nd.a_2.a == null) {
                        synchronized (nd.a_2.b) {
                            if (nd.a_2.a == null) {
                                hd.d_2 firebaseApp = hd.d_2.b();
                                nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = nd.a_2.a;
                    z.d_2.e(firebaseAnalytics2);
                    firebaseAnalytics2.logEvent("EDITOR_ENHANCE_SAVE_IMAGE", faceModelsBundle);
                } else if (saveTarget instanceof EnhanceImageViewModel.SaveTarget.SingleFace) {
                    // For a single face, the id and model are logged as separate numeric
                    // parameters rather than one string.
                    int faceId = ((EnhanceImageViewModel.SaveTarget.SingleFace) saveTarget).faceId;
                    int model = enhanceImageActivity.getViewModel().model;
                    Bundle faceBundle = new Bundle();
                    faceBundle.putAll(androidx.activity.m_2.a(new pi.f_2[]{new pi.f_2<>("face_id", Integer.valueOf(faceId)), new pi.f_2<>("model", Integer.valueOf(model))}));
                    if (nd.a_2.a == null) {
                        synchronized (nd.a_2.b) {
                            if (nd.a_2.a == null) {
                                hd.d_2 firebaseApp = hd.d_2.b();
                                nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                            }
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = nd.a_2.a;
                    z.d_2.e(firebaseAnalytics3);
                    firebaseAnalytics3.logEvent("EDITOR_ENHANCE_SAVE_FACE", faceBundle);
                }
                // If the check returns true, the image is saved directly. Otherwise the download
                // dialog opens with source "enhance_image". This path has no unlocked-state
                // fallback, unlike the restyle save.
                if (((Boolean) com.airbnb.epoxy.a0_2.g(null, new SaveAccess.CheckTask(null), 1, null)).booleanValue()) {
                    enhanceImageActivity.getViewModel().saveImage();
                    return;
                } else {
                    DownloadEnhanceFragment.newInstance("enhance_image").E0(enhanceImageActivity.B(), "DownloadEnhanceImageFragment");
                    return;
                }
            case 3:
                HomeActivity homeActivity = (HomeActivity) obj;
                int homeState = HomeActivity.DEFAULT_STATE;
                z.d_2.h(homeActivity, "this$0");
                // Here the dismiss event is logged before the banner is hidden. A dismiss job is
                // also launched before the next content is checked.
                Bundle bundle2 = new Bundle();
                if (nd.a_2.a == null) {
                    synchronized (nd.a_2.b) {
                        if (nd.a_2.a == null) {
                            hd.d_2 firebaseApp = hd.d_2.b();
                            nd.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics4 = nd.a_2.a;
                z.d_2.e(firebaseAnalytics4);
                firebaseAnalytics4.logEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS", bundle2);
                homeActivity.hideBannerAndResetStatusBar();
                HomeViewModel viewModel = homeActivity.getViewModel();
                com.airbnb.epoxy.a0_2.c(a1.e_2.B(viewModel), null, 0, new HomeViewModel.DismissContentJob(viewModel, null), 3, null);
                homeActivity.getViewModel().checkAndShowNextContent();
                return;
            case 4:
                BackgroundSelectionController.handlePhotoPickerLargeClick((BackgroundSelectionController) obj, view);
                return;
            default:
                RestorationActivity restorationActivity = (RestorationActivity) obj;
                int restorationFlag = RestorationActivity.DEFAULT_FLAG;
                z.d_2.h(restorationActivity, "this$0");
                // The default kind switches the restoration view model to mode 3.
                restorationActivity.getViewModel().setMode(3);
                return;
        }
    }
}
