package app.restore.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves the restored image to the gallery once; SaveImageToGalleryAction is the coroutine body.
 */
@Suppress("UNCHECKED_CAST")
fun RestorationViewModel.saveImageToGallery() {
    // The action is built without a continuation; the cast lets it stand as the launch block.
    viewModelScope.launch(block = SaveImageToGalleryAction(this, null) as suspend CoroutineScope.() -> Unit)
}
