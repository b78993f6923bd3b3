package app.remove.ui

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The anime result carousel; it shares the result screen's [ResultViewModel] with its activity,
 * and its previous/next buttons move the shown result (editor.views.ActionClickListener,
 * app.popup.PickerClickListener).
 */
class ResultFragment : Fragment() {
    val viewModel: ResultViewModel by sharedViewModel()

    fun resultViewModel(): ResultViewModel = viewModel

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
