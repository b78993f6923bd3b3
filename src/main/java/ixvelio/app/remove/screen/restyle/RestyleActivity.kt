package ixvelio.app.remove.screen.restyle

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.DialogUtils
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import model.SavedImage
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import restyle.ObserveUiStateCoroutine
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
        private set

    /** The premium plan screen; coming back subscribed restyles the chosen style. */
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.refresh()
        }

    fun viewModel(): RestyleViewModel = viewModel

    fun binding(): ActivityRestyleBinding = binding

    fun markSavedOnce() {
        isSavedOnce = true
    }

    fun showSaveDialog(savedImage: SavedImage?) = showSavedImagePopup(savedImage)

    /** One tile per style; a tap chooses the style. */
    fun buildEffectModels(controller: EpoxyController, effects: List<Effect>, selectedEffectId: String?) {
        effects.forEach { effect ->
            StyleModel().also {
                it.id(effect.styleId)
                it.effect = effect
                it.selected = effect.styleId == selectedEffectId
                it.clickListener = View.OnClickListener { viewModel.selectStyle(effect.styleId) }
            }.addTo(controller)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestyleBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Save's click (its lock and download-dialog gate, then viewModel.saveImage()) is
        // app/listeners/MixedActionClickListener's restyle branch; it is set once that file builds.
        // Holding Compare shows the original; letting go shows the result again.
        binding.btnCompare.setOnTouchListener { _, event ->
            val state = viewModel.uiState.value
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> binding.vSnapPad.setImageBitmap(BitmapFactory.decodeFile(state.originalImagePath))
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    binding.vSnapPad.setImageBitmap(BitmapFactory.decodeFile(state.resultImagePath))
            }
            true
        }
        lifecycleScope.launch { ObserveUiStateCoroutine(this@RestyleActivity).invoke() }
        lifecycleScope.launch {
            viewModel.shouldOpenPremium.collect {
                premiumLauncher.launch(Intent(this@RestyleActivity, PremiumPlanActivity::class.java).putExtra("source", "restyle_style"))
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val DEFAULT_STATE = 0
    }
}
