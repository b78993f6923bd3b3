package fm

import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Start of the effect selection view model: shows the style tutorial until it has been marked
 * shown (SHOWN_ANIME_STYLE_SELECTION_TUTORIAL, written by markTutorialShown).
 */
class InitCoroutine(
    private val viewModel: EffectSelectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = IxveLioApplication.instance.getSharedPreferences("snap_edit", 0)
            .getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
        // Mask 255 keeps every field but showGuideline.
        viewModel.uiState.update { EffectSelectionState.copy(it, null, null, null, false, false, false, false, false, !shown, 255) }
    }
}
