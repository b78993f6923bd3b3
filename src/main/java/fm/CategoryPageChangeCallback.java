/*
 * Keeps the category pager and the category list in step. When a page is selected, the category at
 * that index in the current UI state becomes the selected one, and the list scrolls to the same
 * position.
 */
package fm;

import androidx.viewpager2.widget.ViewPager2;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

import viewbinding.ActivityEffectSelectionBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Page change callback for category ViewPager.
 */
public final class CategoryPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final EffectSelectionActivity activity;

    public CategoryPageChangeCallback(EffectSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        EffectSelectionActivity activity = this.activity;
        EffectSelectionViewModel viewModel = activity.getViewModel();
        // The page index is used directly as an index into categories, so every page index must be
        // valid for that list or get throws.
        viewModel.selectCategory(viewModel.uiState.getValue().categories.get(position));

        ActivityEffectSelectionBinding binding = activity.activityBinding;
        // Reaching here before the activity's binding is set throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.categoryList.smoothScrollToPosition(position);
    }
}
