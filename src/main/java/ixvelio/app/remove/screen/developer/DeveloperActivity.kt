package ixvelio.app.remove.screen.developer

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen Home and the base start: the class the base names, declared in the manifest; it
 * opens empty.
 */
class DeveloperActivity : AppCompatActivity() {
    /**
     * onCreate is not overridden, so the screen has no layout.
     */
    companion object {
        /** The value the Java listeners read under this name; nothing depends on it. */
        const val DEFAULT_CODE = 0
    }
}
