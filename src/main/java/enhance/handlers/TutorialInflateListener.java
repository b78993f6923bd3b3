/*
 * Completes setup of a tutorial overlay once its ViewStub inflates, with kind choosing the screen:
 * 0 builds the enhance models tutorial, and any other value builds the home add-photo tutorial.
 * Each branch looks up the required children of the inflated layout in a fixed order, stores a
 * binding on the owner, wires click listeners and dims the status bar. If a child is missing, the
 * id looked up last is turned into its resource name and reported in a NullPointerException, and
 * no binding is stored.
 */
package enhance.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import shared.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import app.popup.ActionClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.PhotoPickerClickListener;
import app.popup.ClickDispatcher;
import base.DialogUtils;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

import shared.StatusBarUtils;
import viewbinding.EnhanceBinding;
import viewbinding.TutorialAddPhotoBinding;
import viewbinding.TutorialModelsBinding;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    /**
     * Picks the branch in onInflate; the owner must be the matching activity type, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Kept as Object and cast per branch, since the constructor accepts any DialogUtils.
     */
    public final Object owner;

    public TutorialInflateListener(DialogUtils owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        switch (kind) {
            case 0: {
                EnhanceImageActivity owner = (EnhanceImageActivity) this.owner;
                int i = EnhanceImageActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // id of the view reported when a required child is missing
                int i3 = R.id.btnTutorialAction;
                // Each lookup first stores its id in i3, so the error names the first missing
                // view; e.g. if btnTutorialModel2 is absent, i3 holds its id and the later lookups
                // are skipped.
                Button button = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
                if (button != null) {
                    i3 = R.id.btnTutorialModel1;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel1);
                    if (textView != null) {
                        i3 = R.id.btnTutorialModel2;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel2);
                        if (textView2 != null) {
                            i3 = R.id.btnTutorialModel3;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel3);
                            if (textView3 != null) {
                                i3 = R.id.guidelineBottom;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineBottom);
                                if (guideline != null) {
                                    i3 = R.id.guidelineTop;
                                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineTop);
                                    if (guideline2 != null) {
                                        i3 = R.id.line;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line);
                                        if (imageView != null) {
                                            i3 = R.id.line2;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line2);
                                            if (imageView2 != null) {
                                                i3 = R.id.lottieAnimationView;
                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflated, R.id.lottieAnimationView);
                                                if (lottieAnimationView != null) {
                                                    i3 = R.id.tutorialGroupModels;
                                                    Group group = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupModels);
                                                    if (group != null) {
                                                        i3 = R.id.tutorialGroupSlider;
                                                        Group group2 = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupSlider);
                                                        if (group2 != null) {
                                                            i3 = R.id.tutorialLayoutResultModels;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.tutorialLayoutResultModels);
                                                            if (linearLayout != null) {
                                                                i3 = R.id.tvGuideline;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                                                                if (textView4 != null) {
                                                                    // The root is cast to ConstraintLayout; the binding
                                                                    // is stored on the activity before the guidelines
                                                                    // are read back from it.
                                                                    owner.modelsTutorialBinding = new TutorialModelsBinding((ConstraintLayout) inflated, button, textView, textView2, textView3, guideline, guideline2, imageView, imageView2, lottieAnimationView, group, group2, linearLayout, textView4);
                                                                    EnhanceBinding binding = owner.binding;
                                                                    Intrinsics.checkNotNull(binding);
                                                                    // The top guideline starts at the header's height so
                                                                    // the overlay lines up below the header; e.g. a 120
                                                                    // px header gives an offset of 120.
                                                                    guideline2.setGuidelineBegin(binding.headerView.getHeight());
                                                                    TutorialModelsBinding modelsTutorialBinding = owner.modelsTutorialBinding;
                                                                    // The bottom guideline starts at header plus footer
                                                                    // height; e.g. a 120 px header and a 200 px footer
                                                                    // give 320. The local guideline variable is reused
                                                                    // for the bound one.
                                                                    if (!(modelsTutorialBinding == null || (guideline = modelsTutorialBinding.guidelineBottom) == null)) {
                                                                        EnhanceBinding binding2 = owner.binding;
                                                                        Intrinsics.checkNotNull(binding2);
                                                                        int height = binding2.headerView.getHeight();
                                                                        EnhanceBinding binding3 = owner.binding;
                                                                        Intrinsics.checkNotNull(binding3);
                                                                        guideline.setGuidelineBegin(binding3.footerView.getHeight() + height);
                                                                    }
                                                                    // A tap anywhere on the overlay goes to
                                                                    // DismissClickListener with kind 4, and the action
                                                                    // button goes to ActionClickListener with kind 2;
                                                                    // those classes decide the behaviour.
                                                                    inflated.setOnClickListener(new app.popup.DismissClickListener(owner, 4));
                                                                    TutorialModelsBinding modelsTutorialBinding2 = owner.modelsTutorialBinding;
                                                                    if (!(modelsTutorialBinding2 == null || (button = modelsTutorialBinding2.actionButton) == null)) {
                                                                        button.setOnClickListener(new ActionClickListener(owner, 2));
                                                                    }
                                                                    Context context = IxveLioApplication.instance;
                                                                    if (context != null) {
                                                                        // When the slider flag is already set, the activity
                                                                        // moves on to showSliderTutorial; otherwise the
                                                                        // before/after tutorial view is logged first.
                                                                        if (context.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                                                                            owner.showSliderTutorial();
                                                                        } else {
                                                                            Bundle b = new Bundle();
                                                                            // Double-checked lazy creation of the shared
                                                                            // FirebaseAnalytics instance under
                                                                            // AnalyticsKt.lock, so concurrent callers create
                                                                            // it once.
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
                                                                            firebaseAnalytics.logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", b);
                                                                        }
                                                                        Context context2 = IxveLioApplication.instance;
                                                                        if (context2 != null) {
                                                                            // The slider flag is set to true on both paths, so
                                                                            // later inflations take the showSliderTutorial path.
                                                                            // apply() saves it in the background.
                                                                            context2.getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).apply();
                                                                            // Dims the status bar to match the tutorial's dimmed
                                                                            // background while the overlay is shown.
                                                                            StatusBarUtils.setStatusBarColor(owner, R.color.tutorial_dimmed_background, false);
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Reached when IxveLioApplication.instance is null;
                                                                    // the prefs lookup needs the application context.
                                                                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                                                                    throw null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the resource name of i3 identifies the
                // missing child.
                String resourceName = inflated.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // Any kind other than 0 lands here, and the owner must be a HomeActivity.
                HomeActivity owner2 = (HomeActivity) this.owner;
                int appRateFavoriteCount = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Bundle b2 = new Bundle();
                // Same double-checked creation as above. The add-photo view event is logged before
                // the children are checked, so it is logged even when a lookup then fails.
                if (AnalyticsKt.instance == null) {
                    synchronized (AnalyticsKt.lock) {
                        if (AnalyticsKt.instance == null) {
                            FirebaseApp firebaseApp2 = FirebaseApp.getInstance();
                            AnalyticsKt.instance = FirebaseAnalytics.getInstance(firebaseApp2.getApplicationContext());
                        }
                    }
                }
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsKt.instance;
                Intrinsics.checkNotNull(firebaseAnalytics2);
                firebaseAnalytics2.logEvent("TUTORIAL_VIEW_ADD_PHOTO_LAUNCH", b2);
                int i4 = R.id.btnTutorialAction;
                // As above, i4 holds the id of the lookup in progress, for the error message.
                Button button2 = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
                if (button2 != null) {
                    i4 = R.id.layoutHighlight;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflated, R.id.layoutHighlight);
                    if (frameLayout != null) {
                        i4 = R.id.line;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line);
                        if (imageView3 != null) {
                            i4 = R.id.tutorialAddPhoto;
                            RotationFloatingActionButton rotationFloatingActionButton = (RotationFloatingActionButton) ViewBindings.findChildViewById(inflated, R.id.tutorialAddPhoto);
                            if (rotationFloatingActionButton != null) {
                                i4 = R.id.tvGuideline;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                                if (textView5 != null) {
                                    // The binding is kept in the home activity's adBanner field,
                                    // which the following listener wiring reads.
                                    owner2.adBanner = new TutorialAddPhotoBinding((ConstraintLayout) inflated, button2, frameLayout, imageView3, rotationFloatingActionButton, textView5);
                                    // The floating add button uses ClickDispatcher with kind 3.
                                    // The overlay root and the action button share
                                    // PhotoPickerClickListener with kind 3, so tapping the overlay
                                    // or the button leads to the same picker handling.
                                    rotationFloatingActionButton.setOnClickListener(new ClickDispatcher(owner2, 3));
                                    TutorialAddPhotoBinding tutorialAddPhotoBinding = owner2.adBanner;
                                    if (tutorialAddPhotoBinding != null) {
                                        ViewGroup root = tutorialAddPhotoBinding.root;
                                        if (root != null) {
                                            root.setOnClickListener(new PhotoPickerClickListener(owner2, 3));
                                        }
                                    }
                                    TutorialAddPhotoBinding tutorialAddPhotoBinding2 = owner2.adBanner;
                                    if (!(tutorialAddPhotoBinding2 == null || (button2 = tutorialAddPhotoBinding2.button) == null)) {
                                        button2.setOnClickListener(new PhotoPickerClickListener(owner2, 3));
                                    }
                                    // Dims the status bar to match the tutorial overlay.
                                    StatusBarUtils.setStatusBarColor(owner2, R.color.tutorial_dimmed_background, false);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child was missing; i4 names the first one not
                // found.
                String resourceName2 = inflated.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            }
        }
    }
}
