// Pending: moves to src/main/java/removebg/EditorTasks.kt once RemoveBackgroundMainEditorFragment
// compiles (in RemoveBgViewModel.kt they would keep the view model out of the build with the fragment).
package removebg

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** The editor's collector of the remove-background errors (shown with a retry). */
fun EditorObserveTask(fragment: RemoveBackgroundMainEditorFragment): suspend CoroutineScope.() -> Unit = {
    fragment.removeBgViewModel.errorFlow.collectLatest { fragment.handleRemoveBgState(it) }
}

/** The editor's collector of the remove-background actions (Prepare starts the removal). */
fun EditorSyncTask(fragment: RemoveBackgroundMainEditorFragment): suspend CoroutineScope.() -> Unit = {
    fragment.removeBgViewModel.actionFlow.collectLatest { fragment.handleEvent(it) }
}
