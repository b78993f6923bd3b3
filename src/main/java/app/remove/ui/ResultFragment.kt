/*
 * Shows the picture of the result state's selected item and turns the previous and next buttons on
 * or off by that item's place in the items list. It redraws on each new state while the view is at
 * least started. Each button gets its own listener, built with this fragment and the number 1
 * (previous) or 2 (next).
 */
package app.remove.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.popup.PickerClickListener
import coil.load
import editor.views.ActionClickListener
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

/**
 * The anime result carousel: the shown result's picture; its previous/next buttons move the shown
 * result (editor.views.ActionClickListener, app.popup.PickerClickListener). It shares the result
 * screen's [ResultViewModel] with its activity.
 */
class ResultFragment : Fragment(R.layout.fragment_anime_result) {
    val viewModel: ResultViewModel by sharedViewModel()

    fun resultViewModel(): ResultViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val image = view.findViewById<ImageView>(R.id.resultImage)!!
        val previous = view.findViewById<View>(R.id.btnPrevious)!!
        val next = view.findViewById<View>(R.id.btnNext)!!
        previous.setOnClickListener(ActionClickListener(this, 1))
        next.setOnClickListener(PickerClickListener(this, 2))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view goes below STARTED and starts again on return, when
            // the state flow hands over its current state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    val item = state.selected
                    // With no item selected, the picture last loaded stays in place.
                    if (item != null) image.load(File(item.url))
                    // indexOf gives -1 for a null selection or one not in the list, which turns
                    // both buttons off; with 3 items and index 2, previous is on and next is off.
                    val index = state.items.indexOf(item)
                    previous.isEnabled = index > 0
                    next.isEnabled = index >= 0 && index < state.items.size - 1
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
