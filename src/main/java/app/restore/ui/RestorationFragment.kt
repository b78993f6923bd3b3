/*
 * Shows a before-and-after comparison of a restored image, taking file paths from a view model
 * shared through the host activity. The binding wraps the view that the superclass inflates from
 * the constructor's layout, and it is cleared when the view is destroyed. While the view is at
 * least started, each emitted UI model is pushed into a slider, and each side is set only when its
 * path is non-null.
 */
package app.restore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentRestorationImageResultBinding

class RestorationFragment : Fragment(R.layout.fragment_restoration_image_result) {
    private var binding: FragmentRestorationImageResultBinding? = null
    private val viewModel: RestorationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The superclass inflates the layout given to the constructor, so bind only wraps that
        // view instead of inflating a second copy.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            binding = FragmentRestorationImageResultBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels an updateUi still running when a newer model arrives, and
            // launchWhenStarted suspends collection whenever the view drops below the started
            // state.
            viewModel.uiState.collectLatest(::updateUi)
        }
    }

    private fun updateUi(uiModel: RestorationUiModel) {
        uiModel.editBitmapFilePath?.let { beforePath ->
            requireNotNull(binding)
                .slider.setBeforeImage(beforePath)
        }
        // A null output path leaves the after side untouched, so a model that carries only the
        // source path shows just the before image.
        uiModel.outputFilePath?.let { afterPath ->
            requireNotNull(binding)
                .slider.setAfterImage(afterPath, true)
        }
    }
}
