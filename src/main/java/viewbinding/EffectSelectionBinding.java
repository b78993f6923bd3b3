/*
 * Stores the tutorial's views that a caller has already found. These are the arrow, the action
 * button, the message, the sample effect item inside its frame, and the header, category and
 * second-item views it lines up with.
 */
package viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * Binding of layout layout_anime_effect_tutorial (the style tutorial the effect screen's stub
 * inflates), built by fm.EffectItemStubInflater.
 */
public final class EffectSelectionBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final Button btnTutorialAction;
    public final View categories;
    public final View dummySecondSelectionItem;
    public final AnimeEffectItemView effectItem;
    public final View header;
    public final FrameLayout itemView;
    public final TextView message;

    /**
     * Arguments are stored without checks. categories, dummySecondSelectionItem and header are all
     * plain Views, so only their position keeps them apart.
     */
    public EffectSelectionBinding(ConstraintLayout root, ImageView arrow, Button btnTutorialAction, View categories,
                                  View dummySecondSelectionItem, AnimeEffectItemView effectItem, View header,
                                  FrameLayout itemView, TextView message) {
        this.root = root;
        this.arrow = arrow;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
        this.message = message;
    }
}
