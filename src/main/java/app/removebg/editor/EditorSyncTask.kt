package app.removebg.editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge

/**
 * While the editor's view is started: the actions both view models ask of the editor (run the
 * remove-background call again, apply the pad's picture) go to its handleEvent.
 */
class EditorSyncTask(
    private val fragment: RemoveBackgroundMainEditorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A single collector takes both flows, so handleEvent gets events one at a time, in
        // arrival order.
        merge(fragment.removeBgViewModel.actionFlow, fragment.viewModel.actionFlow)
            .collect { fragment.handleEvent(it) }
    }
}
