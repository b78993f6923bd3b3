/*
 * Loads the initial edit bitmap on the IO dispatcher and stores it in uiState; any failure from
 * loading sets hasError instead.
 */
package app.zalvonor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadInitBitmapCoroutine(
    private val viewModel: ZalvoNorViewModel,
) {

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) {
                viewModel.bitmapHandler.load()
            }
        }.onSuccess { bitmap ->
            viewModel.uiState.update { currentState ->
                currentState.copy(editBitmap = bitmap)
            }
        }.onFailure {
            viewModel.uiState.update {
                it.copy(hasError = true)
            }
            // Runs after hasError is set, passing error code 1500 with the error effect.
            viewModel.emitError(1500, ZalvoNorViewModel.ViewEffect.ErrorEffect)
        }
    }
}
