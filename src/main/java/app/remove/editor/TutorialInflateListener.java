/*
 * Finishes setup when the tutorial stub inflates. Each required child of the inflated root is
 * looked up in a fixed order. Only when all 22 are found is a TutorialBinding built and stored in
 * the activity's tutorialBinding, which later steps read back to attach click listeners that all
 * receive the activity and the shared callback. Two flags in the "snap_edit" preferences then
 * choose which tutorial step the activity shows, and the status bar is dimmed. If any child is
 * absent, control falls out of the nested checks to a NullPointerException naming that child's ID.
 */
package app.remove.editor;

import shared.StatusBarUtils;
import shared.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import viewbinding.TutorialBinding;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    /**
     * The editor whose tutorialBinding this listener fills in and whose tutorial steps it shows.
     */
    public final RemoveObjectActivity activity;
    /**
     * Never invoked in this class. It is only handed to each click listener built below, so those
     * listeners all share the same instance.
     */
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * Stores both references as given. Neither is checked here, and activity is checked only when
     * onInflate runs.
     */
    public TutorialInflateListener(RemoveObjectActivity activity, kotlin.jvm.functions.Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * stub is not read; every lookup runs under view, the inflated root.
     */
    @Override
    public final void onInflate(ViewStub stub, View view) {
        RemoveObjectActivity activity = this.activity;
        kotlin.jvm.functions.Function0 callback = this.callback;
        int i = RemoveObjectActivity.companionState;
        // Fails at once if activity is null, before any view is looked up or any listener is set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Before each lookup, missingId is set to the ID about to be searched. When a lookup comes
        // back null and control drops to the end, missingId names that ID. For example, if
        // btnTutorialAction and dummyBody are found but dummyHeader is not, the error names the
        // resource of R.id.dummyHeader.
        int missingId = R.id.btnTutorialAction;
        // A null result means the child is absent. A child that exists but has another type fails
        // the cast with ClassCastException instead of the missing-view error.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
        if (button != null) {
            missingId = R.id.dummyBody;
            // dummyBody and dummyHeader only have to exist. They are kept as plain View, so any
            // view type passes.
            View dummyBody = ViewBindings.findChildViewById(view, R.id.dummyBody);
            if (dummyBody != null) {
                missingId = R.id.dummyHeader;
                View dummyHeader = ViewBindings.findChildViewById(view, R.id.dummyHeader);
                if (dummyHeader != null) {
                    missingId = R.id.groupTutorialAutoAI;
                    // Each of the three Group lookups needs a constraintlayout Group under that
                    // ID, and an ordinary view there fails the cast.
                    Group groupAutoAI = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialAutoAI);
                    if (groupAutoAI != null) {
                        missingId = R.id.groupTutorialBrush;
                        Group groupBrush = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialBrush);
                        if (groupBrush != null) {
                            missingId = R.id.groupTutorialOneTouch;
                            Group groupOneTouch = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialOneTouch);
                            if (groupOneTouch != null) {
                                missingId = R.id.imgTutorialAIDetect;
                                // Only this image must be an AppCompatImageView; the other image
                                // lookups accept any ImageView.
                                AppCompatImageView imgAIDetect = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialAIDetect);
                                if (imgAIDetect != null) {
                                    missingId = R.id.imgTutorialBrush;
                                    ImageView imgBrush = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialBrush);
                                    if (imgBrush != null) {
                                        missingId = R.id.imgTutorialOneTouch;
                                        ImageView imgOneTouch = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialOneTouch);
                                        if (imgOneTouch != null) {
                                            missingId = R.id.ivTutorialHighlightAutoAI;
                                            // The highlight images follow the same order as the
                                            // groups and images above: auto AI, brush, then one
                                            // touch.
                                            ImageView highlightAutoAI = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightAutoAI);
                                            if (highlightAutoAI != null) {
                                                missingId = R.id.ivTutorialHighlightBrush;
                                                ImageView highlightBrush = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightBrush);
                                                if (highlightBrush != null) {
                                                    missingId = R.id.ivTutorialHighlightOneTouch;
                                                    ImageView highlightOneTouch = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightOneTouch);
                                                    if (highlightOneTouch != null) {
                                                        missingId = R.id.layoutTutorialButton;
                                                        // This lookup is for layoutTutorialButton, a
                                                        // ConstraintLayout inside the root. It is distinct
                                                        // from the root itself, which is cast separately
                                                        // when the binding is built.
                                                        ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutTutorialButton);
                                                        if (layout != null) {
                                                            missingId = R.id.tutorialAnimation;
                                                            // The animation view must be a Lottie
                                                            // LottieAnimationView.
                                                            LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tutorialAnimation);
                                                            if (animation != null) {
                                                                missingId = R.id.tutorialAutoAILine;
                                                                ImageView autoAILine = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorialAutoAILine);
                                                                if (autoAILine != null) {
                                                                    missingId = R.id.tutorialBrush;
                                                                    // tutorialBrush, tutorialDetectAI and
                                                                    // tutorialOneTouch must be LinearLayouts. These
                                                                    // three rows get click listeners once the binding
                                                                    // exists.
                                                                    LinearLayout tutorialBrush = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBrush);
                                                                    if (tutorialBrush != null) {
                                                                        missingId = R.id.tutorialBrushLine;
                                                                        ImageView brushLine = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorialBrushLine);
                                                                        if (brushLine != null) {
                                                                            missingId = R.id.tutorialDetectAI;
                                                                            LinearLayout tutorialDetectAI = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialDetectAI);
                                                                            if (tutorialDetectAI != null) {
                                                                                missingId = R.id.tutorialOneTouch;
                                                                                LinearLayout tutorialOneTouch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialOneTouch);
                                                                                if (tutorialOneTouch != null) {
                                                                                    missingId = R.id.tutorialOneTouchLine;
                                                                                    ImageView oneTouchLine = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorialOneTouchLine);
                                                                                    if (oneTouchLine != null) {
                                                                                        missingId = R.id.tvGuideline;
                                                                                        // tvGuideline and tvTutorialAutoAI are the last two
                                                                                        // checks. Passing the tvTutorialAutoAI check means
                                                                                        // all 22 children were found.
                                                                                        TextView guideline = (TextView) ViewBindings.findChildViewById(view, R.id.tvGuideline);
                                                                                        if (guideline != null) {
                                                                                            missingId = R.id.tvTutorialAutoAI;
                                                                                            TextView tutorialAutoAI = (TextView) ViewBindings.findChildViewById(view, R.id.tvTutorialAutoAI);
                                                                                            if (tutorialAutoAI != null) {
                                                                                                ConstraintLayout layout4;
                                                                                                // The root itself must be a ConstraintLayout, or
                                                                                                // this cast throws ClassCastException. The binding
                                                                                                // is stored on the activity before any listener is
                                                                                                // set. Each step below reads it back from
                                                                                                // activity.tutorialBinding and would skip its
                                                                                                // listener if the field were null.
                                                                                                activity.tutorialBinding = new TutorialBinding(layout4 = (ConstraintLayout) view, button, dummyBody, dummyHeader, groupAutoAI, groupBrush, groupOneTouch, imgAIDetect, imgBrush, imgOneTouch, highlightAutoAI, highlightBrush, highlightOneTouch, layout, animation, autoAILine, tutorialBrush, brushLine, tutorialDetectAI, tutorialOneTouch, oneTouchLine, guideline, tutorialAutoAI);
                                                                                                // Android gives a tap to the clickable child under
                                                                                                // it first. This listener therefore gets the taps on
                                                                                                // the root that do not land on the action button or
                                                                                                // the three rows.
                                                                                                if (layout4 != null) {
                                                                                                    layout4.setOnClickListener(new TutorialDismissClickListener(activity, callback));
                                                                                                }
                                                                                                // Each of the four following steps re-reads
                                                                                                // activity.tutorialBinding and checks both the
                                                                                                // binding and the view for null. A null at either
                                                                                                // level just skips that listener.
                                                                                                TutorialBinding binding = activity.tutorialBinding;
                                                                                                if (binding != null) {
                                                                                                    Button actionButton = binding.btnTutorialAction;
                                                                                                    if (actionButton != null) {
                                                                                                        actionButton.setOnClickListener(new AiTutorialClickListener(activity, callback));
                                                                                                    }
                                                                                                }
                                                                                                TutorialBinding binding1 = activity.tutorialBinding;
                                                                                                if (binding1 != null) {
                                                                                                    LinearLayout detectAIView = binding1.tutorialDetectAI;
                                                                                                    if (detectAIView != null) {
                                                                                                        // TutorialClickListener takes a third argument, 0,
                                                                                                        // in addition to the activity and callback passed to
                                                                                                        // every listener here.
                                                                                                        detectAIView.setOnClickListener(new TutorialClickListener(activity, callback, 0));
                                                                                                    }
                                                                                                }
                                                                                                TutorialBinding binding2 = activity.tutorialBinding;
                                                                                                if (binding2 != null) {
                                                                                                    LinearLayout brushView = binding2.tutorialBrush;
                                                                                                    if (brushView != null) {
                                                                                                        // The brush and one-touch rows each get their own
                                                                                                        // listener class, so the three rows start different
                                                                                                        // handling while sharing the one callback.
                                                                                                        brushView.setOnClickListener(new BrushTutorialClickListener(activity, callback));
                                                                                                    }
                                                                                                }
                                                                                                TutorialBinding binding3 = activity.tutorialBinding;
                                                                                                if (binding3 != null) {
                                                                                                    LinearLayout oneTouchView = binding3.tutorialOneTouch;
                                                                                                    if (oneTouchView != null) {
                                                                                                        oneTouchView.setOnClickListener(new OneTouchClickListener(activity, callback));
                                                                                                    }
                                                                                                }
                                                                                                // The application instance must be set before the
                                                                                                // tutorial inflates; a null instance throws through
                                                                                                // Intrinsics.throwUninitializedPropertyAccessException instead of returning.
                                                                                                Context context = IxveLioApplication.instance;
                                                                                                if (context == null) {
                                                                                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                                                                                                    throw null;
                                                                                                }
                                                                                                // Mode 0 opens the preferences privately. An absent
                                                                                                // key reads as false, so when SHOWN_AI_TUTORIAL has
                                                                                                // never been stored the auto AI step is shown and
                                                                                                // TUTORIAL_VIEW_AUTO_AI_LAUNCH is logged. This class
                                                                                                // never writes either flag.
                                                                                                if (!context.getSharedPreferences("snap_edit", 0).getBoolean("SHOWN_AI_TUTORIAL", false)) {
                                                                                                    // showAutoAITutorial runs before the event is
                                                                                                    // logged, so if it throws, no launch event is sent.
                                                                                                    activity.showAutoAITutorial();
                                                                                                    Bundle bundle = new Bundle();
                                                                                                    // The launch event carries an empty bundle and is
                                                                                                    // logged only on the auto AI path, not for the brush
                                                                                                    // or one-touch steps.
                                                                                                    com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                                } else {
                                                                                                    // The same preferences and the same null guard are
                                                                                                    // used again to read the second flag.
                                                                                                    Context context1 = IxveLioApplication.instance;
                                                                                                    if (context1 == null) {
                                                                                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // With SHOWN_AI_TUTORIAL true, a false or absent
                                                                                                    // show_brush shows the brush step, and a true
                                                                                                    // show_brush shows the one-touch step. The brush
                                                                                                    // step is therefore the default once the AI step has
                                                                                                    // been marked shown.
                                                                                                    if (!context1.getSharedPreferences("snap_edit", 0).getBoolean("show_brush", false)) {
                                                                                                        activity.showBrushTutorial();
                                                                                                    } else {
                                                                                                        activity.showOneTouchTutorial();
                                                                                                    }
                                                                                                }
                                                                                                // Runs after whichever step was chosen, so the
                                                                                                // status bar takes the tutorial's dimmed background
                                                                                                // colour in all three cases.
                                                                                                StatusBarUtils.setStatusBarColor(activity, R.color.tutorial_dimmed_background, false);
                                                                                                // Returning here keeps a fully built tutorial from
                                                                                                // reaching the throw below.
                                                                                                return;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of the ID held in missingId, for example one ending in
        // id/tvGuideline when that view is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        // When this throws, tutorialBinding is not assigned and no listener is attached, since
        // none of that happens until all lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
