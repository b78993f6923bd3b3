/*
 * Forwards a category click from the category list's Epoxy controller to the activity's view
 * model. The view model records that category as the selected one, and the listener keeps only the
 * activity given at construction.
 */
package fm;

import ixvelio.app.remove.screen.anime.effects.CategoryEpoxyController;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Epoxy listener for category click events.
 */
public final class CategoryListener implements CategoryEpoxyController.Listener {
    public final EffectSelectionActivity activity;

    public CategoryListener(EffectSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategoryClick(Category category) {
        EffectSelectionActivity activity = this.activity;
        EffectSelectionActivity.Companion companion = EffectSelectionActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // selectCategory copies the current UI snapshot with mask 509, so only selectedCategory
        // changes.
        activity.getViewModel().selectCategory(category);
    }
}
