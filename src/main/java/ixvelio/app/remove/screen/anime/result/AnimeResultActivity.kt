package ixvelio.app.remove.screen.anime.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.popup.ButtonClickListener
import app.popup.ClickDispatcher2
import app.popup.DialogClickHandler
import app.popup.PopupClickListener
import app.popup.ResultClickListener
import app.popup.ViewClickListener
import app.remove.ui.AnimeVideoResultFragment
import app.remove.ui.ResultFragment
import app.remove.ui.ResultState
import app.remove.ui.ResultViewModel
import app.remove.ui.SaveImageSuccessDialogFragment
import base.DialogUtils
import billing.isPremiumUser
import editor.views.ToolbarClickHandler
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ErrorDetails
import state.ProcessingError

/**
 * The anime result screen (after the effect screen and the picked photo): the results the server
 * made, one shown at a time with previous / next (ResultFragment), or the shown result's video in
 * the video mode (AnimeVideoResultFragment); save (behind the ad for a free user), the share
 * buttons, back to the effects.
 */
class AnimeResultActivity : DialogUtils() {

    override val viewModel: ResultViewModel by viewModel()

    private var loadingShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anime_result)
        // The non-null assertions fail at once if activity_anime_result lacks one of these ids.
        findViewById<View>(R.id.btnBack)!!.setOnClickListener(ClickDispatcher2(this, 1))
        // A free user saves behind the ad (DialogClickHandler); a premium user at once.
        findViewById<View>(R.id.btnSave)!!.setOnClickListener(
            if (isPremiumUser(onResult = null)) ResultClickListener(this, 1) else DialogClickHandler(this, 2)
        )
        // render enables each toggle only while the other mode is shown, so a tap on an enabled
        // toggle switches mode.
        findViewById<View>(R.id.imageOnly)!!.setOnClickListener { viewModel.selectVideo(false) }
        findViewById<View>(R.id.videoEffect)!!.setOnClickListener { viewModel.selectVideo(true) }
        findViewById<View>(R.id.ivMessage)!!.setOnClickListener(ToolbarClickHandler(this, 3))
        findViewById<View>(R.id.btnFacebook)!!.setOnClickListener(ButtonClickListener(this, 2))
        findViewById<View>(R.id.ivZalo)!!.setOnClickListener(PopupClickListener(this, 1))
        findViewById<View>(R.id.tvWhatsApp)!!.setOnClickListener(ViewClickListener(this, 2))
        findViewById<View>(R.id.tvShare)!!.setOnClickListener { viewModel.share(SHARE_CHOOSER) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::render)
            }
        }
    }

    private fun render(state: ResultState) {
        // The popup toggles only when loading changes. An empty items list means the images are
        // still being made; once there are results, the wait is for the video.
        if (state.loading != loadingShown) {
            loadingShown = state.loading
            if (state.loading) {
                showLoading(getString(if (state.items.isEmpty()) R.string.popup_loading_generate_anime else R.string.popup_loading_generate_video))
            } else {
                hideLoading()
            }
        }
        // Each mode has its own tag. A fragment is added only when the current mode's one is
        // missing, and replace drops the other mode's fragment.
        val tag = if (state.video) VIDEO_TAG else IMAGE_TAG
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragment: Fragment = if (state.video) AnimeVideoResultFragment() else ResultFragment()
            supportFragmentManager.commit { replace(R.id.media_container, fragment, tag) }
        }
        findViewById<View>(R.id.imageOnly)!!.isEnabled = state.video
        findViewById<View>(R.id.videoEffect)!!.isEnabled = !state.video
        // savedMessage is a string resource id, with 0 meaning none. It is reset after showing, so
        // the dialog appears once per save.
        if (state.savedMessage != 0) {
            SaveImageSuccessDialogFragment.show(supportFragmentManager, getString(state.savedMessage))
            viewModel.onSavedMessageShown()
        }
    }

    override fun onAction(error: ErrorDetails) {
        when (error) {
            ResultViewModel.GenerateError -> viewModel.generate()
            ResultViewModel.VideoError -> viewModel.load()
            // The view model's error event: its dialog's retry hands the event's details back here.
            is ProcessingError.RemoveBgSuccess -> showErrorDialog(error.errorType, error.message) {
                it?.dismiss()
                // This re-enters with the wrapped details; the first two branches retry those, and
                // any other details do nothing.
                onAction(error.details)
            }
        }
    }

    /** Getting the shown result ready for the save: nothing to wait for, the shown result is a file. */
    fun prepareForSave() {
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAG = 0
        private const val SHARE_CHOOSER = 5
        private const val IMAGE_TAG = "ResultFragment"
        private const val VIDEO_TAG = "AnimeVideoResultFragment"

        @JvmField
        val `$stable` = 0
    }
}
