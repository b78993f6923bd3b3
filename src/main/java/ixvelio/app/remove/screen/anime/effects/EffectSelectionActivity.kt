package ixvelio.app.remove.screen.anime.effects

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class EffectSelectionActivity : AppCompatActivity() {

    companion object
}
