package ixvelio.app.remove.screen.restyle

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.popup.DownloadEnhanceFragment
import app.ui.callback.RestyleResultCallback
import base.DialogUtils
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import model.SavedImage
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import premium.SubscriptionChecker
import restyle.ObserveUiStateCoroutine
import state.ErrorDetails
import state.ProcessingError
import stylelist.StyleModel
import viewmodels.RestyleViewModel

/**
 * The restyle screen: the picked photo, the style list, and the photo in the chosen style, which
 * can be compared with the original (hold Compare) and saved.
 */
class RestyleActivity : DialogUtils() {

    override val viewModel: RestyleViewModel by koinViewModel()

    lateinit var binding: ActivityRestyleBinding

    /** Whether this screen already counted a save in SAVED_IMAGE_COUNT. */
    var isSavedOnce = false
        /**
         * Only markSavedOnce sets it, and nothing here resets it.
         */
        private set

    /** The premium plan screen; coming back subscribed restyles the chosen style (RestyleResultCallback). */
    @Suppress("UNCHECKED_CAST")
    val premiumLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), RestyleResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    fun viewModel(): RestyleViewModel = viewModel

    fun binding(): ActivityRestyleBinding = binding

    fun markSavedOnce() {
        isSavedOnce = true
    }

    fun showSaveDialog(savedImage: SavedImage?) = showSavedImagePopup(savedImage)

    /**
     * One tile per style; a tap logs EDITOR_RESTYLE_CLICK_STYLE and chooses the style (what
     * app/callbacks/RestyleDispatcher's click does; that merged class stays out, see README).
     */
    fun buildEffectModels(controller: EpoxyController, effects: List<Effect>, selectedEffectId: String?) {
        effects.forEach { effect ->
            StyleModel().also {
                // Epoxy diffs tiles by this id, so styleIds must be unique in the list.
                it.id(effect.styleId)
                it.effect = effect
                // At most one tile is marked; a null selectedEffectId marks none.
                it.selected = effect.styleId == selectedEffectId
                it.clickListener = View.OnClickListener {
                    Firebase.analytics.logEvent("EDITOR_RESTYLE_CLICK_STYLE", bundleOf("style_id" to effect.styleId))
                    viewModel.selectStyle(effect.styleId)
                }
            }.addTo(controller)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestyleBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Save: the restyle branch of app/listeners/MixedActionClickListener (which stays out, see
        // README): past the free limit with a reward ad ready, the reward prompt; a premium user
        // saves at once, a free user chooses the tier in the download sheet first.
        binding.btnSave.setOnClickListener {
            // This check comes before the analytics event, so a save stopped by the limit is not
            // logged as a save click.
            if (isFreeLimitReached() && AdsService.instance.hasMaxFreeRewardAd()) {
                showRewardAdPrompt()
                return@setOnClickListener
            }
            // With no style chosen, the event logs an empty style_id.
            Firebase.analytics.logEvent("EDITOR_RESTYLE_CLICK_SAVE", bundleOf("style_id" to viewModel.uiState.value.selectedEffectId.orEmpty()))
            if (SubscriptionChecker.isPremium()) viewModel.saveImage()
            else DownloadEnhanceFragment.newInstance("restyle").show(supportFragmentManager, "DownloadEnhanceImageFragment")
        }
        // The download sheet's tiers: standard saves behind the save interstitial, pro opens the plans.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DownloadEnhanceFragment) fragment.listener = object : DownloadEnhanceFragment.Listener {
                // The save runs in the ad's completion callback, after the interstitial.
                override fun onDownloadConfirmed() =
                    AdsService.instance.showInterstitialAd(this@RestyleActivity, AdsService.AdsPosition.ON_SAVE) { viewModel.saveImage() }

                override fun onUpgradeClicked() =
                    premiumLauncher.launch(PremiumPlanActivity.newIntent(this@RestyleActivity, "select_restyle_download_popup"))
            }
        }
        // Holding Compare shows the original; letting go shows the result again.
        binding.btnCompare.setOnTouchListener { _, event ->
            val state = viewModel.uiState.value
            when (event.actionMasked) {
                // The file is decoded on every press. If the path is null or cannot be decoded,
                // decodeFile gives null and the pad is cleared.
                MotionEvent.ACTION_DOWN -> binding.vSnapPad.setImageBitmap(BitmapFactory.decodeFile(state.originalImagePath))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    binding.vSnapPad.setImageBitmap(BitmapFactory.decodeFile(state.resultImagePath))
            }
            // Consuming every event is what delivers the matching UP or CANCEL, and btnCompare
            // never gets a click.
            true
        }
        // The interstitial a free user sees before the restyle (ObserveUiStateCoroutine's ad gate).
        AdsService.instance.loadInterstitialAd(AdsService.AdsPosition.RESTYLING, null)
        // Both collectors run in lifecycleScope and stop when the activity is destroyed.
        lifecycleScope.launch { ObserveUiStateCoroutine(this@RestyleActivity).invoke() }
        lifecycleScope.launch {
            // Every emission opens the plans screen again.
            viewModel.shouldOpenPremium.collect {
                premiumLauncher.launch(Intent(this@RestyleActivity, PremiumPlanActivity::class.java).putExtra("source", "restyle_style"))
            }
        }
    }

    /** The download-limit sheet's ad gave its reward: the result is saved as Save saves it. */
    override fun onFinishHook() = viewModel.saveImage()

    /** The download-limit sheet's Upgrade: the plans, opened for that sheet. */
    override fun onRewardAdDismissed() =
        premiumLauncher.launch(PremiumPlanActivity.newIntent(this, "popup_limit_download"))

    /** The restyle call failed: the error dialog, whose Retry sends the photo again. */
    override fun onAction(error: ErrorDetails) {
        // Errors of any other type show nothing.
        if (error is ProcessingError.RemoveBgSuccess) {
            showErrorDialog(error.errorType, error.message) { dialog ->
                dialog?.dismiss()
                viewModel.loadResults()
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_STATE = 0
    }
}
