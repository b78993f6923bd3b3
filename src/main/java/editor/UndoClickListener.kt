package editor

import android.view.View
import app.zalvonor.copy
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity
import kotlinx.coroutines.flow.update

/**
 * Undo button of the sky editor ([kind] 5, the only kind its caller ZalvoNorActivity passes; target
 * is that activity): the sky chosen last moves onto the redo stack and the one chosen before it
 * (none once the stack is empty) is shown again. The redo button (ButtonClickListener) mirrors it.
 */
class UndoClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = (target as ZalvoNorActivity).viewModel
        // Nothing to undo: the redo stack and the shown sky stay as they are.
        if (viewModel.undoStack.isEmpty()) return
        viewModel.redoStack.push(viewModel.undoStack.pop())
        // The new top of the undo stack is shown; once the stack is empty it is null and no sky is
        // selected.
        viewModel.uiState.update { it.copy(selectedItemId = viewModel.undoStack.lastOrNull()) }
    }
}
