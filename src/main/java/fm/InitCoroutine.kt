package fm

import android.content.Context
import app.network.safeApiCall
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * Start of the effect selection view model: shows the style tutorial until it has been marked
 * shown (SHOWN_ANIME_STYLE_SELECTION_TUTORIAL, written by markTutorialShown), and loads the
 * categories and their effects from the imagen styles list (styles grouped by their category, in
 * the list's order; the first category selected).
 */
class InitCoroutine(
    private val viewModel: EffectSelectionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing flag means the tutorial has not been shown yet.
        val shown = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
        // Mask 239 keeps every field but isLoading (16) and showGuideline (256).
        viewModel.uiState.update { EffectSelectionState.copy(it, null, null, null, false, true, false, false, false, !shown, 239) }
        // A failed call is not reported: it yields no styles, so the categories are empty and
        // loading still ends.
        val result = safeApiCall { viewModel.call.getImagenStyles() }
        val styles = (result as? CustomResult.Success)?.data?.styles.orEmpty()
        // Styles without a category share the empty name; groupBy keeps first-seen order, so
        // styles of A, B, A give categories A then B.
        val categories = styles.groupBy { it.category.orEmpty() }.map { (name, effects) -> Category(name, effects) }
        // Mask 492 writes the categories (1), the selected category (2) and isLoading (16).
        viewModel.uiState.update {
            EffectSelectionState.copy(it, categories, categories.firstOrNull(), null, false, false, false, false, false, false, 492)
        }
    }
}
