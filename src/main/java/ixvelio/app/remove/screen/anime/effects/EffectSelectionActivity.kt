package ixvelio.app.remove.screen.anime.effects

import androidx.appcompat.app.AppCompatActivity
import fm.EffectSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class EffectSelectionActivity : AppCompatActivity() {

    /** The effects and the tutorial state the tutorial's listeners act on. */
    val viewModel: EffectSelectionViewModel by viewModel()

    companion object
}
