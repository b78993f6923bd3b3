package app.removebg.editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope

/**
 * While the editor's view is started: each error of the remove-background call goes to the
 * editor, which shows it with its Retry button (and hides that button on any other state).
 */
class EditorObserveTask(
    private val fragment: RemoveBackgroundMainEditorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.removeBgViewModel.errorFlow.collect { fragment.handleRemoveBgState(it) }
    }
}
