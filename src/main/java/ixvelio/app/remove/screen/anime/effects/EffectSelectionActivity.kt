package ixvelio.app.remove.screen.anime.effects

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.popup.DialogClickListener
import base.DialogUtils
import da.Selection
import fm.Category
import fm.CategoryListener
import fm.CategoryPageChangeCallback
import fm.EffectItemStubInflater
import fm.EffectSelectionFragment
import fm.EffectSelectionState
import fm.EffectSelectionViewModel
import fm.OpenResultLambda
import fm.SelectedCategoryLambda
import fm.ToggleLoadingCoroutine
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ActivityEffectSelectionBinding
import viewbinding.EffectSelectionBinding

/**
 * The anime effect screen (Home's anime tile, the saved popup's next tool): the categories as a
 * row of tabs and as pager pages of their effects, the style tutorial on a first visit. A chosen
 * effect goes on to the result screen with the picked photo, or first to the picker
 * ([extra_is_photo_selected][EXTRA_IS_PHOTO_SELECTED] false and none picked yet); a premium effect
 * for a free user opens the premium plans.
 */
class EffectSelectionActivity : DialogUtils() {

    override val viewModel: EffectSelectionViewModel by viewModel()

    @JvmField
    var activityBinding: ActivityEffectSelectionBinding? = null

    /** The style tutorial, once its stub is inflated (EffectItemStubInflater). */
    @JvmField
    var effectSelectionBinding: EffectSelectionBinding? = null

    private val categoryController = CategoryEpoxyController()
    private val pagerAdapter by lazy { CategoryPagerAdapter() }
    private var shownCategory: Category? = null
    private var loadingShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEffectSelectionBinding.inflate(layoutInflater)
        activityBinding = binding
        setContentView(binding.root)
        // A photo picked before arriving is marked at once, so a chosen effect goes straight to
        // the result screen.
        if (intent.getBooleanExtra(EXTRA_IS_PHOTO_SELECTED, false)) setPhotoPicked()
        binding.btnBack.setOnClickListener(DialogClickListener(this, 2))
        categoryController.listener = CategoryListener(this)
        binding.categoryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.categoryList.setController(categoryController)
        binding.pager.adapter = pagerAdapter
        binding.pager.registerOnPageChangeCallback(CategoryPageChangeCallback(this))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::render)
            }
        }
    }

    private fun render(state: EffectSelectionState) {
        val binding = activityBinding ?: return
        // The pager is reset only when the category list changes, not on every state emission.
        if (pagerAdapter.categories != state.categories) {
            pagerAdapter.categories = state.categories
            pagerAdapter.notifyDataSetChanged()
        }
        // This is safe on every state: Epoxy rebinds only the models whose category or selection
        // changed.
        categoryController.setCategories(state.categories, state.selectedCategory)
        // shownCategory holds the last selection handled, so the tab and page move only when the
        // selection changes.
        if (state.selectedCategory != shownCategory) {
            shownCategory = state.selectedCategory
            SelectedCategoryLambda(this).invoke(state.selectedCategory)
        }
        // Likewise, the loading popup toggles only when isLoading changes.
        if (state.isLoading != loadingShown) {
            loadingShown = state.isLoading
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = ToggleLoadingCoroutine(state.isLoading, this, null) as suspend CoroutineScope.() -> Unit)
        }
        val firstEffect = state.categories.firstOrNull()?.effects?.firstOrNull()
        // A ViewStub inflates only once. EffectItemStubInflater sets effectSelectionBinding, and
        // the null check keeps this from running again. With no effect in the first category, no
        // tutorial shows.
        if (state.showGuideline && firstEffect != null && effectSelectionBinding == null) {
            binding.tutorialStub.setOnInflateListener(EffectItemStubInflater(this, firstEffect))
            binding.tutorialStub.inflate()
        } else if (!state.showGuideline) {
            effectSelectionBinding?.root?.visibility = View.GONE
        }
        // showPremium is a one-shot request. It is cleared right after the plans open; otherwise
        // every later state would open them again.
        if (state.showPremium) {
            startActivity(PremiumPlanActivity.newIntent(this, "anime_style"))
            // Mask 383 writes showPremium only.
            viewModel.uiState.update { EffectSelectionState.copy(it, null, null, null, false, false, false, false, false, false, 383) }
        }
        // The chosen effect is also a one-shot: it is cleared once it has been acted on, so the
        // picker or result opens only once.
        if (state.selectedEffect != null) {
            if (state.showImagePicker) launchAnimePicker() else OpenResultLambda(this).invoke()
            // Mask 499 clears the chosen effect (4) and the picker request (8); the repository keeps the effect.
            viewModel.uiState.update { EffectSelectionState.copy(it, null, null, null, false, false, false, false, false, false, 499) }
        }
    }

    /** The selected category's page (SelectedCategoryLambda, from a tab or the page itself). */
    fun onCategorySelected(selection: Selection) {
        // indexOf gives -1 for a selection that is not in the list, and then the page stays. With
        // false, the pager jumps without scrolling.
        val index = viewModel.uiState.value.categories.indexOf(selection)
        val pager = activityBinding?.pager ?: return
        if (index >= 0 && pager.currentItem != index) pager.setCurrentItem(index, false)
    }

    /** The photo picked for the chosen effect is ready: the results are made from it. */
    override fun onPickupImageAnimeDone() {
        setPhotoPicked()
        OpenResultLambda(this).invoke()
    }

    private fun setPhotoPicked() {
        // Mask 447 writes isPhotoPicked only.
        viewModel.uiState.update { EffectSelectionState.copy(it, null, null, null, false, false, false, true, false, false, 447) }
    }

    /** One page a category: its effects (EffectSelectionFragment). */
    private inner class CategoryPagerAdapter : FragmentStateAdapter(this@EffectSelectionActivity) {
        /**
         * render sets this together with notifyDataSetChanged, and the page count follows it.
         */
        var categories: List<Category> = emptyList()

        override fun getItemCount(): Int = categories.size

        /**
         * A page receives only its position in the category list.
         */
        override fun createFragment(position: Int): Fragment = EffectSelectionFragment.newInstance(position)
    }

    companion object {
        const val EXTRA_IS_PHOTO_SELECTED = "extra_is_photo_selected"

        /** The companion under the name the fm listeners read. */
        @JvmField
        val companion: Companion = this
    }
}
