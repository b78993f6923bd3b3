package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ActivityClickListener
import app.listeners.PhotoPickerClickListener
import app.popup.ClickDispatcher
import app.popup.CommonDialogFragment
import app.popup.DownloadEnhanceFragment
import app.popup.RatingDialogFragment
import app.popup.ZoomClickListener
import base.DialogUtils
import enhance.handlers.CancelDialogCallback
import enhance.handlers.EnhanceFactor
import enhance.handlers.EnhanceImageViewModel
import enhance.handlers.ModelClickListener
import enhance.handlers.RetryDialogCallback
import enhance.handlers.SetupEventCoroutine
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import model.ProcessingState
import model.SavedImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.StatusBarUtils
import state.ErrorDetails
import state.ErrorType
import state.ProcessingError
import premium.SubscriptionChecker
import viewbinding.EnhanceBinding
import viewbinding.TutorialModelsBinding

/**
 * The enhance screen: the picked photo and its enhanced result side by side, the face strip (the
 * whole image and each face found), the models and the 2x/4x factor, the save; the models tutorial
 * on a first start, and the error dialog when the server fails.
 */
class EnhanceImageActivity : DialogUtils(), FacesController.FaceSelectionListener {

    /**
     * Provided by Koin. The base DialogUtils declares this member, so its error handling reaches
     * onAction through it.
     */
    override val viewModel: EnhanceImageViewModel by viewModel()

    @JvmField
    var binding: EnhanceBinding? = null

    /** The models tutorial once its stub is inflated (TutorialInflateListener kind 0). */
    @JvmField
    var modelsTutorialBinding: TutorialModelsBinding? = null

    /** The model choices, in model order. */
    @JvmField
    var modelViews: List<TextView> = emptyList()

    lateinit var faceController: FacesController

    /** Whether this screen already counted a save in SAVED_IMAGE_COUNT (and asked for a rating). */
    @JvmField
    var countedImage = false

    /** The premium plan screen, opened from the pro models, the 4x factor, the unlock banner and the save. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The app role of app/ui/callback/EnhanceResultCallback (left out: its other branches
            // are Firebase In-App Messaging and analytics internals): back subscribed, the photo is
            // enhanced again (download sheet), with every face (unlock banner), or the save goes on.
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            // The source comes back as PremiumPlanActivity copied it from the intent openPremium
            // built. Sources not listed, such as "popup_limit_download", fall through to Save.
            when (result.data?.getStringExtra("source")) {
                "select_enhance_download_popup" -> viewModel.retry()
                "image_enhance_more_face_detected" -> viewModel.applyMode(2, true)
                else -> binding?.actionButton?.performClick()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EnhanceBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Order matters: the index given to ModelClickListener and compared with viewModel.model
        // in showResult is the position in this list.
        modelViews = listOf(binding.firstModelOption, binding.secondModelOption, binding.thirdModelOption)
        modelViews.forEachIndexed { index, view -> view.setOnClickListener(ModelClickListener(this, index)) }
        // The listener is set before the controller is attached, so the first face taps already
        // reach this screen.
        faceController = FacesController(this).also {
            it.listener = this
            binding.rvFaces.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // No change animation: it would fade each rebound entry back to full opacity, over the dimming of an unavailable face.
            binding.rvFaces.itemAnimator = null
            binding.rvFaces.setController(it)
        }
        binding.btnBack.setOnClickListener(ClickDispatcher(this, 2))
        binding.actionButton.setOnClickListener(PhotoPickerClickListener(this, 2))
        binding.zoomInButton.setOnClickListener(ActivityClickListener(this, 2))
        binding.btnZoom4x.setOnClickListener(ZoomClickListener(this, 2))
        binding.btnRetry.setOnClickListener { retryLoad() }
        // The banner's click (app/listeners/MixedActionClickListener's enhance branch, left out with
        // that file): hide it and open the plans for the faces a free user cannot take.
        binding.vUnlockPro.setOnClickListener {
            it.visibility = View.GONE
            openPremium("image_enhance_more_face_detected")
        }
        // Runs on every attach, so a sheet the fragment manager recreates gets its listener back
        // as well.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DownloadEnhanceFragment) fragment.listener = object : DownloadEnhanceFragment.Listener {
                // The save runs from both the first and the third callback of the ad.
                override fun onDownloadConfirmed() = AdsService.instance.showRewardAd(
                    this@EnhanceImageActivity, AdsService.AdsPosition.ON_SAVE,
                    { viewModel.saveImage() }, EmptyUnitAction.INSTANCE, { viewModel.saveImage() }, true
                )

                override fun onUpgradeClicked() = openPremium("select_enhance_download_popup")
            }
        }
        lifecycleScope.launch {
            // A new SetupEventCoroutine handles each event; this collector lives until the screen
            // is destroyed.
            viewModel.uiEvents.collect { SetupEventCoroutine(this@EnhanceImageActivity, null).invoke(it, null) }
        }
        lifecycleScope.launch {
            viewModel.uploadProgress.collect {
                // Only MaskInfo states move the bar; other states leave it as it was.
                if (it is ProcessingState.MaskInfo) {
                    binding.progressUpload.progress = it.percent
                    binding.tvUploadProgress.text = getString(R.string.enhance_uploading, it.percent)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.premiumFlow.collect {
                // The screen is refreshed before the plans open, so it is current when the user
                // comes back.
                showResult()
                openPremium(it)
            }
        }
        // The collectors above already listen: lifecycleScope launches them at once on the main
        // thread, so they see what start() sends.
        viewModel.start()
    }

    private fun openPremium(source: String) =
        premiumLauncher.launch(Intent(this, PremiumPlanActivity::class.java).putExtra("source", source))

    /** The base hands over the view model's errors: the enhance error dialog (Cancel closes the screen). */
    override fun onAction(error: ErrorDetails) {
        // Only enhance failures are handled: a RemoveBgSuccess whose details are an EnhanceFactor.
        // Anything else is ignored.
        if (error !is ProcessingError.RemoveBgSuccess || error.errorDetails !is EnhanceFactor) return
        dismissLoadingDialog()
        binding?.blockView?.visibility = View.GONE
        // The retry button stays behind the dialog, so the photo can still be sent again after the
        // dialog is gone.
        binding?.btnRetry?.visibility = View.VISIBLE
        val network = error.errorType == ErrorType.NETWORK
        val titleText = getString(if (network) R.string.popup_error_no_connection_title else R.string.popup_error_unknown_title)
        // A message from the error wins over the stock body.
        val messageText = error.message ?: getString(if (network) R.string.popup_error_no_connection_body else R.string.popup_error_unknown_body)
        CommonDialogFragment().apply {
            title = titleText
            message = messageText
            positiveCallback = RetryDialogCallback(this@EnhanceImageActivity)
            negativeCallback = CancelDialogCallback(this@EnhanceImageActivity)
            // Back and outside taps do not dismiss it; only Retry or Cancel close it.
            isCancelable = false
            iconRes = if (network) R.drawable.ic_connection_lost else R.drawable.ic_connectivity_error
            gravity = Gravity.CENTER
        }.show(supportFragmentManager, null)
    }

    /** The error dialog's retry: a free user watches the enhance ad again, then the photo is sent again. */
    fun watchAgain() {
        // A premium user retries at once, with no ad.
        if (SubscriptionChecker.isPremium()) {
            viewModel.retry()
        } else {
            AdsService.instance.showRewardAd(
                this, AdsService.AdsPosition.ENHANCING,
                EnhanceRetryAction(this), EmptyUnitAction.INSTANCE, EnhanceRetryAction(this), true
            )
        }
    }

    fun retryLoad() {
        // Hidden first so a second tap cannot start another retry while this one runs.
        binding?.btnRetry?.visibility = View.GONE
        viewModel.retry()
    }

    fun handleBack() = finish()

    fun showLoadingPopup(title: String) = showLoadingDialog(title)

    /** The photo and its result (whole, or the chosen face), the face strip, the chosen model and factor. */
    fun showResult() {
        val binding = binding ?: return
        val state = viewModel.uiState.value
        val (original, result) = viewModel.shownBitmaps()
        binding.ivOriginal.setImageBitmap(original)
        binding.ivResult.setImageBitmap(result)
        // For example, a factor of 4 shows the result label followed by " 4x".
        binding.tvResultLabel.text = getString(R.string.enhance_result) + " " + state.factor + "x"
        // Only the chosen model is disabled; with model 1, only the second option is greyed.
        modelViews.forEachIndexed { index, view -> view.isEnabled = index != viewModel.model }
        binding.btnZoom2x.isEnabled = viewModel.factor != 2
        binding.btnZoom4x.isEnabled = viewModel.factor != 4
        if (faceController.originalImage != state.originalPath) faceController.originalImage = state.originalPath
        faceController.additionalFaces = state.detectedFaces
        faceController.selectedModel = viewModel.model
        // One rebuild, after every field above is set.
        faceController.requestModelBuild()
        // Only ever shown here; the banner goes away when it is tapped.
        if (state.detectedFaces.any { !it.available }) showUnlockPrompt()
    }

    /** Counted once a screen (countedImage): asks for a rating unless the user already rated. */
    fun rateApp() {
        // Set even when no dialog shows, so a user who already rated is not asked again on this
        // screen.
        countedImage = true
        if (!getSharedPreferences("snap_edit", MODE_PRIVATE).getBoolean("submitted_rating", false)) {
            RatingDialogFragment.Companion(null).newInstance(false).show(supportFragmentManager, "RatingDialogFragment")
        }
    }

    /** The save-finish popup for the saved image at [url]. */
    fun navigateToResult(url: String, sessionId: String, imageId: String) {
        dismissLoadingDialog()
        // The same URI fills both fields of SavedImage.
        val uri = Uri.parse(url)
        showSavedImagePopup(SavedImage(uri, uri), sessionId, imageId)
    }

    override fun onFaceSelected(id: Int) {
        viewModel.selectFace(id)
        showResult()
    }

    override fun onImageSelected() {
        viewModel.selectFace(null)
        showResult()
    }

    /** A face a free user cannot take: the unlock banner says so. */
    override fun onFaceTapped() {
        // Shows the banner again even if a tap hid it earlier.
        showUnlockPrompt()
        Toast.makeText(this, R.string.enhance_face_locked, Toast.LENGTH_SHORT).show()
    }

    /** Saving is locked once a free user has used the free saves. */
    fun isSaveLocked(): Boolean = isFreeLimitReached()

    fun showRewardLimitReached() = showRewardAdPrompt()

    /** The download-limit sheet's ad gave its reward: the image is saved as Save saves it. */
    override fun onFinishHook() = viewModel.saveImage()

    /** The download-limit sheet's Upgrade: the plans; back pro, the save goes on (premiumLauncher). */
    override fun onRewardAdDismissed() = openPremium("popup_limit_download")

    fun showUnlockPrompt() {
        binding?.vUnlockPro?.visibility = View.VISIBLE
    }

    /** The tutorial's second step: the slider part in place of the model choices. */
    fun showSliderTutorial() {
        modelsTutorialBinding?.let {
            it.tutorialGroupModels.visibility = View.GONE
            it.tutorialGroupSlider.visibility = View.VISIBLE
        }
    }

    /** A tap on the tutorial: from the models step to the slider step, from there it closes. */
    fun handleSelectModelSpotlightClick() {
        // With no inflated tutorial, nothing is VISIBLE, so the tap simply closes it.
        if (modelsTutorialBinding?.tutorialGroupModels?.visibility == View.VISIBLE) showSliderTutorial() else dismissTutorial()
    }

    /** Closes the tutorial for good (both its steps count as shown). */
    fun dismissTutorial() {
        modelsTutorialBinding?.root?.visibility = View.GONE
        // After this flag is set the tutorial is not offered again; apply() writes it in the
        // background.
        getSharedPreferences("snap_edit", MODE_PRIVATE).edit().putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).apply()
        // The tutorial tinted the status bar; it goes back to black here.
        StatusBarUtils.setStatusBarColor(this, android.R.color.black, false)
    }

    fun hideSelectModelTutorial() = dismissTutorial()

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_STATE = 0
    }
}
