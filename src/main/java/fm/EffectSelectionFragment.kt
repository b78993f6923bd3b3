/*
 * Binds an Epoxy grid to the shared effect selection state. On view creation it wires the click
 * listener and the layout manager, then re-renders this page's effects on each state emission
 * while the view is started.
 */
package fm

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectsEpoxyController
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One page of the anime effect screen's pager: the effects of the category at [ARG_POSITION], two
 * a row; a tap selects the effect (EffectClickListener). Shares the activity's view model.
 */
class EffectSelectionFragment : Fragment(R.layout.fragment_effect_selection) {

    /**
     * The Lazy itself is exposed, so the activity-scoped view model is fetched on the first read
     * of value.
     */
    @JvmField
    val viewModel: Lazy<EffectSelectionViewModel> = sharedViewModel()

    private val controller = EffectsEpoxyController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        controller.listener = EffectClickListener(this)
        val list = view as EpoxyRecyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.setController(controller)
        // requireArguments throws if the fragment was not built through newInstance.
        val position = requireArguments().getInt(ARG_POSITION)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // getOrNull shows an empty grid instead of throwing when the position is past the
                // categories, e.g. page 3 with two categories.
                viewModel.value.uiState.collect { state ->
                    controller.setEffects(state.categories.getOrNull(position)?.effects.orEmpty())
                }
            }
        }
    }

    companion object {
        const val SCREEN_ID = 0
        private const val ARG_POSITION = "position"

        /**
         * The position goes into arguments so a recreated fragment shows the same page.
         */
        fun newInstance(position: Int) = EffectSelectionFragment().apply {
            arguments = bundleOf(ARG_POSITION to position)
        }
    }
}
