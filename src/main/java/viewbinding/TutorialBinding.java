/*
 * Stores the views of the remove-object tutorial, which a caller has already found. These are one
 * group, image, highlight, line and row per step (Auto AI, brush and one-touch), plus the
 * animation, guideline text and action button. The constructor also exposes two of the groups
 * under wider View-typed names.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the remove-object editor's tutorial (layout tutorial_remove_object), bound by
 * app.remove.editor.TutorialInflateListener. The step listeners read the Auto AI and brush groups
 * as autoLayout and brushLayout.
 */
public final class TutorialBinding {
    /**
     * Named rootView rather than root, unlike the other bindings in this package, so code written
     * against those does not carry over unchanged.
     */
    public final ConstraintLayout rootView;
    public final Button btnTutorialAction;
    public final View dummyBody;
    public final View dummyHeader;
    /**
     * Each Group sets the visibility of every view it references, so showing one step's group
     * shows that step's image, highlight, line and row together.
     */
    public final Group groupTutorialAutoAI;
    public final Group groupTutorialBrush;
    public final Group groupTutorialOneTouch;
    /**
     * The same object as groupTutorialAutoAI, but typed as View, so Group-specific calls need a
     * cast.
     */
    public final View autoLayout;
    /**
     * The same object as groupTutorialBrush. groupTutorialOneTouch has no such alias.
     */
    public final View brushLayout;
    public final AppCompatImageView imgTutorialAIDetect;
    public final ImageView imgTutorialBrush;
    public final ImageView imgTutorialOneTouch;
    public final ImageView ivTutorialHighlightAutoAI;
    public final ImageView ivTutorialHighlightBrush;
    public final ImageView ivTutorialHighlightOneTouch;
    public final ConstraintLayout layoutTutorialButton;
    public final LottieAnimationView tutorialAnimation;
    public final ImageView tutorialAutoAILine;
    public final LinearLayout tutorialBrush;
    public final ImageView tutorialBrushLine;
    public final LinearLayout tutorialDetectAI;
    public final LinearLayout tutorialOneTouch;
    public final ImageView tutorialOneTouchLine;
    public final TextView tvGuideline;
    public final TextView tvTutorialAutoAI;

    /**
     * Most arguments are ImageViews or LinearLayouts in long runs, so a swap inside a run compiles
     * but binds the wrong step's view. Nothing is null-checked.
     */
    public TutorialBinding(ConstraintLayout rootView, Button btnTutorialAction, View dummyBody, View dummyHeader,
            Group groupTutorialAutoAI, Group groupTutorialBrush, Group groupTutorialOneTouch,
            AppCompatImageView imgTutorialAIDetect, ImageView imgTutorialBrush, ImageView imgTutorialOneTouch,
            ImageView ivTutorialHighlightAutoAI, ImageView ivTutorialHighlightBrush, ImageView ivTutorialHighlightOneTouch,
            ConstraintLayout layoutTutorialButton, LottieAnimationView tutorialAnimation, ImageView tutorialAutoAILine,
            LinearLayout tutorialBrush, ImageView tutorialBrushLine, LinearLayout tutorialDetectAI,
            LinearLayout tutorialOneTouch, ImageView tutorialOneTouchLine, TextView tvGuideline, TextView tvTutorialAutoAI) {
        this.rootView = rootView;
        this.btnTutorialAction = btnTutorialAction;
        this.dummyBody = dummyBody;
        this.dummyHeader = dummyHeader;
        this.groupTutorialAutoAI = groupTutorialAutoAI;
        this.groupTutorialBrush = groupTutorialBrush;
        this.groupTutorialOneTouch = groupTutorialOneTouch;
        // Both aliases copy the parameters, so if a group is passed as null its alias is null too.
        this.autoLayout = groupTutorialAutoAI;
        this.brushLayout = groupTutorialBrush;
        this.imgTutorialAIDetect = imgTutorialAIDetect;
        this.imgTutorialBrush = imgTutorialBrush;
        this.imgTutorialOneTouch = imgTutorialOneTouch;
        this.ivTutorialHighlightAutoAI = ivTutorialHighlightAutoAI;
        this.ivTutorialHighlightBrush = ivTutorialHighlightBrush;
        this.ivTutorialHighlightOneTouch = ivTutorialHighlightOneTouch;
        this.layoutTutorialButton = layoutTutorialButton;
        this.tutorialAnimation = tutorialAnimation;
        this.tutorialAutoAILine = tutorialAutoAILine;
        this.tutorialBrush = tutorialBrush;
        this.tutorialBrushLine = tutorialBrushLine;
        this.tutorialDetectAI = tutorialDetectAI;
        this.tutorialOneTouch = tutorialOneTouch;
        this.tutorialOneTouchLine = tutorialOneTouchLine;
        this.tvGuideline = tvGuideline;
        this.tvTutorialAutoAI = tvTutorialAutoAI;
    }
}
