/*
 * Holds the fourteen views of a tutorial overlay as final fields, each taken as given by the
 * constructor. Nothing is inflated or looked up here, so whoever builds it must first find every
 * view under root and pass them in the declared order. Several parameters share a type: three
 * TextViews in a row, two Guidelines, two ImageViews and two Groups. Two of them swapped would
 * still compile.
 */
package viewbinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

/** Views of the enhance screen's models tutorial (layout tutorial_select_model). */
public final class TutorialModelsBinding {

    public final ConstraintLayout root;
    public final Button actionButton;
    public final TextView btnTutorialModel1;
    public final TextView btnTutorialModel2;
    public final TextView btnTutorialModel3;
    public final Guideline guidelineBottom;
    public final Guideline guidelineTop;
    public final ImageView line;
    public final ImageView line2;
    public final LottieAnimationView lottieAnimationView;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so showing
     * or hiding either of these two switches a whole set of views inside root.
     */
    public final Group tutorialGroupModels;
    public final Group tutorialGroupSlider;
    public final LinearLayout tutorialLayoutResultModels;
    public final TextView tvGuideline;

    /**
     * Each argument is stored unchanged; a null argument stays null in its field.
     */
    public TutorialModelsBinding(ConstraintLayout root, Button actionButton, TextView btnTutorialModel1,
            TextView btnTutorialModel2, TextView btnTutorialModel3, Guideline guidelineBottom,
            Guideline guidelineTop, ImageView line, ImageView line2, LottieAnimationView lottieAnimationView,
            Group tutorialGroupModels, Group tutorialGroupSlider, LinearLayout tutorialLayoutResultModels,
            TextView tvGuideline) {
        this.root = root;
        this.actionButton = actionButton;
        this.btnTutorialModel1 = btnTutorialModel1;
        this.btnTutorialModel2 = btnTutorialModel2;
        this.btnTutorialModel3 = btnTutorialModel3;
        this.guidelineBottom = guidelineBottom;
        this.guidelineTop = guidelineTop;
        this.line = line;
        this.line2 = line2;
        this.lottieAnimationView = lottieAnimationView;
        this.tutorialGroupModels = tutorialGroupModels;
        this.tutorialGroupSlider = tutorialGroupSlider;
        this.tutorialLayoutResultModels = tutorialLayoutResultModels;
        this.tvGuideline = tvGuideline;
    }
}
