/*
 * Computes a drawable's average color through the view model's bitmap handler and stores it in
 * uiState, where saving uses it as an overlay tint; a drawable that isn't a BitmapDrawable makes
 * the cast throw.
 */
package app.zalvonor

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.update

class AverageColor(
    private val viewModel: ZalvoNorViewModel,
    private val drawable: Drawable
) {

    suspend fun calculate() {
        // Extract bitmap from drawable
        val bitmap = (drawable as BitmapDrawable).bitmap
        val averageColor = viewModel.bitmapHandler.calculateAverageColor(bitmap)
        viewModel.uiState.update { it.copy(averageColor = averageColor) }
    }
}
