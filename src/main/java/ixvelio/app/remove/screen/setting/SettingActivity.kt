package ixvelio.app.remove.screen.setting

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen Home and the base start; it comes with its own issue. Until then it is the class
 * the base names, declared in the manifest, and opens empty.
 */
class SettingActivity : AppCompatActivity() {
    companion object {
        /** Values the Java listeners read under these names; nothing depends on them. */
        const val DEFAULT_CODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
    }
}
