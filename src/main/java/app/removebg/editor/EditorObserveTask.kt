package app.removebg.editor

import androidx.core.view.isVisible
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * While the editor's view is started: each error of the remove-background call goes to the
 * editor, which shows it with its Retry button; a new attempt of the call (its loading step)
 * takes that button away again.
 */
class EditorObserveTask(
    private val fragment: RemoveBackgroundMainEditorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This runs in its own child coroutine because the errorFlow collect below suspends this
        // body and never gets past it.
        scope.launch {
            // Only a change to a non-null maskInfo hides Retry; a repeated loading step does not
            // hide it again. A null binding skips the change.
            fragment.removeBgViewModel.uiState.map { it.maskInfo != null }.distinctUntilChanged().filter { it }
                .collect { fragment.binding?.btnRetry?.isVisible = false }
        }
        fragment.removeBgViewModel.errorFlow.collect { fragment.handleRemoveBgState(it) }
    }
}
