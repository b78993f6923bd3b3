package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import base.DialogUtils
import enhance.handlers.EnhanceImageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.SubscriptionChecker
import viewbinding.EnhanceBinding
import viewbinding.TutorialModelsBinding

/**
 * The enhance screen. The screen itself comes with its own issue; until then it is the class the
 * base and the shared click listeners name, declared in the manifest, with the members they use.
 */
class EnhanceImageActivity : DialogUtils() {

    override val viewModel: EnhanceImageViewModel by viewModel()

    @JvmField
    var binding: EnhanceBinding? = null

    /** The models tutorial once its stub is inflated (TutorialInflateListener kind 0). */
    @JvmField
    var modelsTutorialBinding: TutorialModelsBinding? = null

    /** The premium plan screen, opened from the 4x factor and the save. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** Saving needs a purchased plan. */
    fun isSaveLocked(): Boolean = !SubscriptionChecker.isPremium()

    /** The select-model tutorial and the save prompts come with the screen's issue. */
    fun dismissTutorial() {
    }

    fun hideSelectModelTutorial() {
    }

    fun handleSelectModelSpotlightClick() {
    }

    fun showRewardLimitReached() {
    }

    fun showUnlockPrompt() {
    }

    /** The tutorial's second step: the slider part in place of the model choices. */
    fun showSliderTutorial() {
        modelsTutorialBinding?.let {
            it.tutorialGroupModels.visibility = View.GONE
            it.tutorialGroupSlider.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_STATE = 0
    }
}
