package ixvelio.app.remove.screen.anime.result

import app.remove.ui.ResultViewModel
import base.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The anime result screen. The screen itself comes with its own issue; until then it is the class
 * the base and the shared click listeners name, declared in the manifest, with the members they use.
 */
class AnimeResultActivity : DialogUtils() {

    override val viewModel: ResultViewModel by viewModel()

    /** Getting the shown result ready for the save comes with the screen's issue. */
    fun prepareForSave() {
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAG = 0

        @JvmField
        val `$stable` = 0
    }
}
