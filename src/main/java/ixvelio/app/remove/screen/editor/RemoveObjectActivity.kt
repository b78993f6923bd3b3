package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.remove.editor.ImageQuality
import app.remove.editor.ObjectEraseViewModel
import base.DialogUtils
import ixvelio.app.remove.repository.AdsService
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import viewbinding.RemoveObjectBinding

/**
 * The remove-object editor. The screen itself comes with its own issue; until then it is the class
 * the base and the shared click listeners name, declared in the manifest, with the members they use.
 */
class RemoveObjectActivity : DialogUtils() {

    override val viewModel: ObjectEraseViewModel by koinViewModel()

    lateinit var binding: RemoveObjectBinding

    @JvmField
    val tag: String = "RemoveObjectActivity"

    /** The premium plan screen; coming back subscribed saves at the best quality. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.setQuality(ImageQuality.BEST, true)
        }

    fun viewModel(): ObjectEraseViewModel = viewModel

    fun getSessionId(): String? = viewModel.sessionId

    fun getScreenSessionId(): String? = viewModel.sessionId

    fun sessionId(): String? = viewModel.sessionId

    fun imageId(): String? = viewModel.imageId

    /** Whether there is an image to save yet. */
    fun isImageReady(): Boolean? = viewModel.originalBitmap != null

    /** Save behind a reward ad: a watched ad saves at high quality; without an ad the save goes on. */
    fun proceedWithRewardAd() {
        AdsService.instance.showRewardAd(
            this, AdsService.AdsPosition.ON_SAVE,
            { viewModel.saveImage(ImageQuality.HIGH); Unit }, { Unit }, { saveWithoutReward(); Unit }, false
        )
    }

    fun saveWithoutReward() = viewModel.saveImage()

    /** Redraws the pad after the one-touch state changed (its suggested objects are drawn on it). */
    fun refreshUi() {
        if (::binding.isInitialized) binding.editorView.invalidate()
    }

    /** The editor's click entry the toolbar handler routes here; its actions come with the screen's issue. */
    fun handleClick(view: View?) {
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmField
        val `$stable` = 0
    }
}
