/*
 * Base activity that screens extend to share dialogs, image-picker round trips and moving between
 * tools. A screen opens ImagePickerActivity through one of the per-tool launchers. On RESULT_OK
 * the returned Uri goes to the view model's handleImageFor* method, and the tool name the view
 * model then emits on toolFlow is sent in onCreate to the open* hooks, which by default call
 * returnTo*. Those act only while shouldReturnToTool is true: if this screen was opened by
 * openTool they start the tool directly, otherwise they hand the service name back to the caller
 * as a result. Dialogs that later calls must be able to close are kept in the shared dialogs list,
 * and onCreate either shows an update popup from remote config or calls onDelayedStart after 200
 * ms.
 */
package base

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.isPremiumUser
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.SavedImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.CommonDialogFragment
import app.popup.ConfirmDialogFragment
import app.popup.DialogCallback
import app.popup.DownloadLimitDialog
import app.popup.ErrorPopupDialogFragment
import app.popup.LoadingDialog
import app.popup.SaveFinishDialog
import app.popup.ShareAppDialog
import repository.RemoteConfigRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity
import state.ErrorDetails
import state.ErrorType
import state.ProcessingState
import timber.log.Timber
import util.SharePopupTracker
import util.hideKeyboard

/**
 * Subclasses plug into the flows started in onCreate by overriding the open hooks: onAction,
 * onDelayedStart, the open* and returnTo* methods. The picker launchers are property initializers,
 * so they are registered while the activity is being constructed, before it reaches STARTED, which
 * registerForActivityResult requires.
 */
open class DialogUtils : AppCompatActivity() {
    companion object {
        /**
         * Changing NO_FLAGS changes DEFAULT_STATE and REQUEST_CODE as well, since both are defined
         * from it.
         */
        const val NO_FLAGS = 0

        /** The same value under the name the Java callbacks read. */
        const val DEFAULT_STATE = NO_FLAGS

        /** The same value under the name the Java picker callbacks read. */
        const val REQUEST_CODE = NO_FLAGS
    }

    /**
     * Last dialog shown by showLoadingDialog. dismissLoadingDialog closes only this one, while the
     * same instance is also tracked in dialogs.
     */
    var loadingDialog: DialogFragment? = null
    /**
     * Save-finished popup from showSavedImagePopup. Its button callbacks are assigned through this
     * field after show() has been called.
     */
    var popupDialog: SaveFinishDialog? = null
    /**
     * Shared by showInfoDialog (errorType 1) and showSecondInfoDialog (errorType 2), so it holds
     * whichever was shown last.
     */
    var infoDialog: ErrorPopupDialogFragment? = null
    /**
     * Most recent dialog from showConfirmDialog; earlier ones stay reachable only through dialogs.
     */
    var currentDialog: ConfirmDialogFragment? = null
    @JvmField
    var isSampleImage = false
    /**
     * Gate for every returnTo* method: none of them does anything unless this is true.
     * showSavedImagePopup resets it to false and sets it to true when the user picks a tool or a
     * new image. A close with it still false is what lets the share popup appear.
     */
    var shouldReturnToTool = false

    /**
     * Resolved lazily through Koin on first access. Subclasses override it with their own view
     * model, and the flows collected in onCreate come from whichever instance the override
     * supplies.
     */
    open val viewModel: BaseViewModel by viewModel()

    /**
     * Dialogs that dismissDialogs will close. The error dialog, the reward-ad prompt, the update
     * popups and the share popup are never added, so dismissDialogs leaves them open.
     */
    val dialogs = mutableListOf<DialogFragment?>()

    /**
     * Called for each item on viewModel.errorFlow by the collector started in onCreate. The base
     * does nothing, so errors go unhandled unless a subclass overrides it.
     */
    open fun onAction(error: ErrorDetails) {}

    /**
     * Preloads the reward ad only when AdsService.hasMaxFreeRewardAd() is false and
     * isFreeLimitReached() is true. onCreate calls it as its last step.
     */
    fun showRewardAdsIfNeeded() {
        if (!AdsService.instance.hasMaxFreeRewardAd() && isFreeLimitReached()) {
            AdsService.instance.loadRewardAd(AdsService.AdsPosition.MAX_FREE_REWARD_ADS, null)
        }
    }

    /**
     * Dismisses every tracked dialog and empties the list, so a show* method that calls this first
     * ends with only its new dialog tracked.
     */
    fun dismissDialogs() {
        dialogs.forEach { it?.dismiss() }
        dialogs.clear()
    }

    /**
     * Only dismisses: the field still points to the dismissed dialog, and that dialog stays in
     * dialogs until the next dismissDialogs.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * True only when three things hold: the SAVED_IMAGE_COUNT in the snap_edit preferences (0 when
     * absent) has reached the configured maximum, isPremiumUser reports false, and the image is
     * not a sample. Example: count 5 with maxFreeDownloadCount 5 gives true for a non-premium
     * user; count 4 gives false.
     */
    fun isFreeLimitReached(): Boolean {
        val savedImageCount = IxveLioApplication.instance
            .getSharedPreferences("snap_edit", MODE_PRIVATE)
            .getInt("SAVED_IMAGE_COUNT", 0)
        // Without a configured limit the free downloads never run out
        val maxFreeCount = RemoteConfigRepository.getFetchConfig().maxFreeDownloadCount ?: Int.MAX_VALUE

        return savedImageCount >= maxFreeCount && !isPremiumUser(onResult = null) && !isSampleImage
    }

    /**
     * Hook run by the upgrade button of the reward-ad prompt; the base does nothing.
     */
    open fun onRewardAdDismissed() {}

    /**
     * repeatOnLifecycle starts the collection each time the activity reaches STARTED and cancels
     * it when it drops below. Emissions made while stopped are seen only if the flow replays them
     * on resubscription. Idle closes the loading dialog, and MaskInfo opens one titled with the
     * state's string resource. onCreate calls this once.
     */
    open fun observeLoadingState() {
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.statusFlow.collect { state ->
                        when (state) {
                            ProcessingState.Idle -> dismissLoadingDialog()
                            is ProcessingState.MaskInfo -> showLoadingDialogIfStarted(getString(state.messageRes))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs 200 ms after onCreate, but only when no update popup was shown. The base does nothing.
     */
    open fun onDelayedStart() {}

    /**
     * Same shape as the other returnTo* methods: it acts only when shouldReturnToTool is set and
     * this activity is not that tool's screen, then passes the service name to returnToService and
     * finishes. Among them, only returnToRemoveObject dismisses the tracked dialogs first.
     */
    open fun returnToAnime() {
        if (shouldReturnToTool) {
            // The check is against AnimeResultActivity, while openTool starts
            // EffectSelectionActivity for "anime".
            if (this !is AnimeResultActivity) {
                returnToService("anime")
                // In returnToService's setResult branch, this finish is what delivers the result
                // to the launching activity.
                finish()
            }
        }
    }

    open fun returnToRemoveObject() {
        if (shouldReturnToTool) {
            if (this !is RemoveObjectActivity) {
                // Tracked dialogs are closed before the result is set and the activity finishes.
                dismissDialogs()
                returnToService("remove_object")
                finish()
            }
        }
    }

    open fun returnToEnhanceImage() {
        if (shouldReturnToTool) {
            if (this !is EnhanceImageActivity) {
                returnToService("enhance_image")
                finish()
            }
        }
    }

    open fun returnToRemoveBackground() {
        if (shouldReturnToTool) {
            if (this !is RemoveBackgroundActivity) {
                returnToService("remove_background")
                finish()
            }
        }
    }

    open fun returnToRestoration() {
        if (shouldReturnToTool) {
            if (this !is RestorationActivity) {
                returnToService("restoration")
                finish()
            }
        }
    }

    open fun returnToRestyle() {
        if (shouldReturnToTool) {
            if (this !is RestyleActivity) {
                returnToService("restyle")
                finish()
            }
        }
    }

    open fun returnToZalvoNor() {
        if (shouldReturnToTool) {
            if (this !is ZalvoNorActivity) {
                // "sky_wizard" is the service name for ZalvoNorActivity everywhere here: openTool,
                // the picker launcher, the toolFlow dispatch and the save popup.
                returnToService("sky_wizard")
                finish()
            }
        }
    }

    /**
     * Passed as the first callback to AdsService.showRewardAd in showRewardAdPrompt; the base does
     * nothing.
     */
    open fun onFinishHook() {

    }

    /**
     * Where a picked image goes once the view model has prepared it (ProcessPick*Done): a tool
     * screen returns to that tool; the image picker overrides these to open the tool's editor.
     */
    open fun onPickupImageAnimeDone() = returnToAnime()

    /**
     * Each open* hook is called from the toolFlow collector in onCreate when its service name
     * arrives.
     */
    open fun openRemoveObject() = returnToRemoveObject()

    open fun openEnhance() = returnToEnhanceImage()

    open fun openBackgroundRemoval() = returnToRemoveBackground()

    open fun openRestoration() = returnToRestoration()

    open fun openRestyle() = returnToRestyle()

    open fun openZalvoNor() = returnToZalvoNor()

    /** The image picker's own entries (its default feature, the camera). */
    open fun openDefaultPicker() {}

    open fun openCamera() {}

    /**
     * Alias for showLoadingDialog. Unlike showLoadingDialogIfStarted, it does not check the
     * lifecycle state.
     */
    fun showLoading(title: String) = showLoadingDialog(title)

    fun hideLoading() = dismissLoadingDialog()

    /**
     * Sets RESULT_OK with extra_close=true. Every picker launcher callback in this class finishes
     * its activity when it sees that flag, so an activity that launched this one through such a
     * launcher finishes too.
     */
    fun setCloseResult() {
        val data = Intent().apply {
            putExtra("extra_close", true)
        }

        setResult(RESULT_OK, data)
    }

    /**
     * Two paths, depending on ARG_PICKER_IS_CLOSED in the starting intent, which openTool sets to
     * true for every tool except anime. When it is true, the new tool is started directly and this
     * screen finishes. Otherwise the name is returned as EXTRA_NEW_SERVICE for the launching
     * activity to act on. Example: "restyle" on a screen opened by openTool starts
     * RestyleActivity.
     */
    fun returnToService(newService: String) {
        if (intent.getBooleanExtra("ARG_PICKER_IS_CLOSED", false)) {
            openTool(newService)
            finish()
        } else {
            val data = Intent().apply {
                putExtra("EXTRA_NEW_SERVICE", newService)
            }

            setResult(RESULT_OK, data)
        }
    }

    /**
     * Same as showInfoDialog but with errorType 2. Below STARTED the call is dropped, not queued.
     */
    fun showSecondInfoDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissDialogs()
            val dialog = ErrorPopupDialogFragment().also {
                it.errorType = 2
            }
            infoDialog = dialog
            dialog.show(supportFragmentManager, "")
            dialogs.add(infoDialog)
        }
    }

    /**
     * Builds a ConfirmDialogFragment from the arguments and tracks it. It neither dismisses other
     * dialogs nor checks the lifecycle state. Only message and onOk lack defaults; the OK label
     * defaults to the literal "OK" rather than a string resource.
     */
    fun showConfirmDialog(
        title: String = "",
        message: String?,
        cancelText: String = getString(R.string.common_cancel),
        okText: String = "OK",
        onOk: (() -> Unit)?,
        onCancel: (() -> Unit)? = null
    ) {
        val dialog = ConfirmDialogFragment().apply {
            this.title = title
            this.content = message
            this.cancelText = cancelText
            this.confirmText = okText
            onConfirmCallback = onOk
            onCancelCallback = onCancel
        }
        currentDialog = dialog
        dialog.show(supportFragmentManager, "")
        dialogs.add(currentDialog)
    }

    /**
     * Maps the error type to icon, title, body and button labels, then shows a non-cancelable
     * CommonDialogFragment that is not added to dialogs. NETWORK and API get a Retry button that
     * calls retry and an OK button that dismisses. SERVER_OUTAGE gets OK, which finishes the
     * activity, plus a negative button labeled with R.string.empty.
     */
    open fun showErrorDialog(errorType: ErrorType, message: String?, retry: ((Dialog?) -> Unit)?) {
        val iconRes = when (errorType) {
            ErrorType.NETWORK -> R.drawable.ic_connection_lost
            ErrorType.API -> R.drawable.ic_connectivity_error
            ErrorType.SERVER_OUTAGE -> R.drawable.ic_server_outage
            else -> throw NoWhenBranchMatchedException()
        }

        val titleRes = when (errorType) {
            ErrorType.NETWORK -> R.string.popup_error_no_connection_title
            ErrorType.API -> R.string.popup_error_unknown_title
            ErrorType.SERVER_OUTAGE -> R.string.popup_error_timeout_title
            else -> throw NoWhenBranchMatchedException()
        }

        // A caller-supplied message wins; null falls back to the type's default body.
        val messageText = (message ?: when (errorType) {
            ErrorType.NETWORK -> getString(R.string.popup_error_no_connection_body)
            ErrorType.API -> getString(R.string.popup_error_unknown_body)
            ErrorType.SERVER_OUTAGE -> getString(R.string.popup_error_timeout_body)
            else -> throw NoWhenBranchMatchedException()
        })

        val positiveTextRes = when {
            errorType == ErrorType.NETWORK || errorType == ErrorType.API -> R.string.common_retry
            else -> R.string.common_ok
        }

        val negativeTextRes = when {
            errorType == ErrorType.NETWORK || errorType == ErrorType.API -> R.string.common_ok
            else -> R.string.empty
        }

        // Example: for ErrorType.API the label is common_retry and a click invokes retry with the
        // dialog. If retry is null the click does nothing and the dialog stays open, because
        // dismissing it is left to retry.
        val dialogCallback = object : DialogCallback {
            override fun getLabel(): String {
                return getString(positiveTextRes)
            }

            override fun onAction(dialog: Dialog?) {
                when (errorType) {
                    ErrorType.API, ErrorType.NETWORK -> {
                        retry?.invoke(dialog)
                    }

                    // The outage dialog's positive button leaves the screen rather than only
                    // closing the dialog.
                    ErrorType.SERVER_OUTAGE -> {
                        finish()
                    }

                    else -> {
                        dialog?.dismiss()
                    }
                }
            }
        }
        val negativeDialogCallback = object : DialogCallback {
            override fun onAction(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun getLabel(): String {
                return getString(negativeTextRes)
            }
        }

        val dialog = CommonDialogFragment()

        dialog.apply {
            title = this@DialogUtils.getString(titleRes)
            this.message = messageText
            positiveCallback = dialogCallback
            negativeCallback = negativeDialogCallback
            // Back presses and outside touches do not close it; only its buttons act.
            isCancelable = false
            this.iconRes = iconRes
            gravity = Gravity.CENTER
            onDismissCallback = null
        }.show(supportFragmentManager, null)
    }

    /**
     * All seven picker launchers follow this shape. Non-OK results are ignored. A returned
     * extra_close finishes this activity. Otherwise the returned data Uri goes to the view model's
     * tool-specific handler, whose outcome comes back on toolFlow. A result without a Uri is
     * dropped silently.
     */
    val removeObjectPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // A result with no data Intent counts as not closed.
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForRemoveObject(originUri)
            }
        }
    }
    val enhanceImagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForEnhance(originUri)
            }
        }
    }
    val restylePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForRestyle(originUri)
            }
        }
    }
    val restorationPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForRestoration(originUri)
            }
        }
    }
    val removeBackgroundPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForRemoveBackground(originUri)
            }
        }
    }
    val zalvoNorPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForZalvoNor(originUri)
            }
        }
    }
    /**
     * Private, unlike the other launchers, and reached only through launchAnimePicker.
     */
    private val animePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val closed = it.data?.getBooleanExtra("extra_close", false) ?: false

            if (closed) {
                finish()
                return@registerForActivityResult
            }

            val originUri = it.data?.data

            if (originUri != null) {
                viewModel.handleImageForAnime(originUri)
            }
        }
    }

    /** The anime effect screen's picker: the picked photo comes back here (animePickerLauncher). */
    fun launchAnimePicker() {
        animePickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "anime")
            // Anime is the only feature launched here with SHOULD_SEND_RESULT true; every other
            // launch passes false.
            putExtra("SHOULD_SEND_RESULT", true)
        })
    }

    fun launchEnhancePicker() {
        enhanceImagePickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            // FEATURE values match the service names used by openTool, toolFlow and
            // returnToService.
            putExtra("FEATURE", "enhance_image")
            putExtra("SHOULD_SEND_RESULT", false)
        })
    }

    fun launchRemoveObjectPicker() {
        removeObjectPickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "remove_object")
            putExtra("SHOULD_SEND_RESULT", false)
        })
    }

    fun launchRemoveBackgroundPicker() {
        removeBackgroundPickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "remove_background")
            putExtra("SHOULD_SEND_RESULT", false)
        })
    }

    fun launchRestylePicker() {
        restylePickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "restyle")
            putExtra("SHOULD_SEND_RESULT", false)
        })
    }

    fun launchZalvoNorPicker() {
        zalvoNorPickerLauncher.launch(Intent(this, ImagePickerActivity::class.java).apply {
            putExtra("FEATURE", "sky_wizard")
            putExtra("SHOULD_SEND_RESULT", false)
        })
    }

    /**
     * Closes every tracked dialog, then shows and tracks an ErrorPopupDialogFragment with
     * errorType 1. Below STARTED it does nothing.
     */
    fun showInfoDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismissDialogs()
            val dialog = ErrorPopupDialogFragment().also {
                it.errorType = 1
            }
            infoDialog = dialog
            dialog.show(supportFragmentManager, "")
            dialogs.add(infoDialog)
        }
    }

    /**
     * Lifecycle-guarded variant used by observeLoadingState; the title defaults to an empty
     * string.
     */
    fun showLoadingDialogIfStarted(withTitle: String = "") {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showLoadingDialog(withTitle)
        }
    }

    /**
     * Replaces every tracked dialog, including a save popup or confirm dialog, with a single
     * loading dialog. The title travels in the dialog_title argument, so it survives the fragment
     * being recreated.
     */
    fun showLoadingDialog(withTitle: String) {
        dismissDialogs()
        val dialog = LoadingDialog().apply {
            arguments = Bundle().apply {
                putString("dialog_title", withTitle)
            }
        }
        loadingDialog = dialog
        dialog.show(supportFragmentManager, "LoadingDialogFragment")
        dialogs.add(loadingDialog)
    }

    /**
     * Shows the save-finished popup and wires its buttons; below STARTED it does nothing.
     * sessionId and imageId go into most of the analytics events here, with null replaced by an
     * empty string.
     */
    fun showSavedImagePopup(savedImage: SavedImage?, sessionId: String? = null, imageId: String? = null) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            hideKeyboard()

            val params = Bundle().also {
                it.putString("session_id", sessionId ?: "")
                it.putString("image_id", imageId ?: "")
            }

            Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_LAUNCH", params)

            // Reset so that closing without choosing a tool or a new image counts as a plain close
            // in onCancelCallback.
            shouldReturnToTool = false
            popupDialog = SaveFinishDialog().apply {
                this.imageUri = savedImage?.imageUri
                // Only the bounds are decoded to learn the image size
                imageSize = savedImage?.imageUri?.let { uri ->
                    try {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        val inputStream = IxveLioApplication.instance.contentResolver.openInputStream(uri)

                        inputStream?.let {
                            // With inJustDecodeBounds the decode returns no bitmap but fills
                            // outWidth and outHeight. If the stream can't be decoded they stay -1,
                            // giving Pair(-1, -1).
                            BitmapFactory.decodeStream(it, null, options)

                            val height = options.outHeight
                            val width = options.outWidth

                            // Width comes first: a 1080x1920 portrait image yields Pair(1080,
                            // 1920).
                            Pair(width, height)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Any exception while opening or decoding is logged, and imageSize is left
                        // null.
                        return@let null
                    }
                }
                // The service names this popup receives depend on the activity type.
                // RemoveObjectActivity lists two, and any screen not matched falls back to
                // "restyle", RestorationActivity included.
                serviceIds = when (this@DialogUtils) {
                    is RemoveObjectActivity -> listOf("remove_object", "one_touch")
                    is EnhanceImageActivity -> listOf("enhance_image")
                    is AnimeResultActivity -> listOf("anime")
                    is RemoveBackgroundActivity -> listOf("remove_background")
                    is ZalvoNorActivity -> listOf("sky_wizard")
                    else -> listOf("restyle")
                }
            }

            // The callbacks below are assigned after show(); they are read only when a button is
            // tapped.
            popupDialog?.show(supportFragmentManager, "")
            // Picking a tool reuses the saved resultUri: it sets shouldReturnToTool and passes the
            // Uri to the matching handler, whose toolFlow emission then drives the open* and
            // returnTo* hooks. Nothing happens when savedImage or its resultUri is null. An
            // unknown tool name sets the flag but calls no handler. Only the enhance and
            // remove-object choices are logged.
            popupDialog?.onSaveCallback = { tool ->
                savedImage?.resultUri?.let { uri ->
                    shouldReturnToTool = true

                    when (tool) {
                        "enhance_image" -> {
                            val params = Bundle()

                            Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE", params)

                            viewModel.handleImageForEnhance(uri)
                        }
                        "remove_object", "one_touch" -> {
                            val params = Bundle()

                            Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT", params)

                            viewModel.handleImageForRemoveObject(uri)
                        }
                        "remove_background" -> {
                            viewModel.handleImageForRemoveBackground(uri)
                        }
                        "sky_wizard" -> {
                            viewModel.handleImageForZalvoNor(uri)
                        }
                        "restoration" -> {
                            viewModel.handleImageForRestoration(uri)
                        }
                        "restyle" -> {
                            viewModel.handleImageForRestyle(uri)
                        }
                        "anime" -> {
                            viewModel.handleImageForAnime(uri)
                        }
                    }
                }
            }

            // Starts the picker for this screen's tool, then sets the close result and finishes.
            // Screens other than the four listed fall back to the restyle picker.
            popupDialog?.onNewClick = {
                val params = Bundle().also {
                    it.putString("session_id", sessionId ?: "")
                    it.putString("image_id", imageId ?: "")
                }

                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE", params)

                shouldReturnToTool = true
                when (this) {
                    is RemoveObjectActivity -> launchRemoveObjectPicker()
                    is EnhanceImageActivity -> launchEnhancePicker()
                    is RemoveBackgroundActivity -> launchRemoveBackgroundPicker()
                    is ZalvoNorActivity -> launchZalvoNorPicker()
                    else -> launchRestylePicker()
                }

                setCloseResult()
                finish()
            }

            // Shares the saved imageUri, not resultUri, through the system chooser with an image
            // MIME type. A null Uri means nothing is started.
            popupDialog?.onShareClick = {
                val params = Bundle().also {
                    it.putString("session_id", sessionId ?: "")
                    it.putString("image_id", imageId ?: "")
                }

                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_SHARE", params)

                savedImage?.imageUri?.let {
                    val shareIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, it)
                        type = "image/*"
                    }
                    startActivity(Intent.createChooser(shareIntent, null))
                }
            }

            // The close result is set before finishing, so the launching activity's picker
            // callback finishes it as well.
            popupDialog?.onHomeClick = {
                val params = Bundle().also {
                    it.putString("session_id", sessionId ?: "")
                    it.putString("image_id", imageId ?: "")
                }

                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_GO_HOME", params)

                setCloseResult()
                finish()
            }

            // Runs when the popup is closed. The share popup is considered only while no tool or
            // new-image choice has set shouldReturnToTool.
            popupDialog?.onCancelCallback = {
                val params = Bundle().also {
                    it.putString("session_id", sessionId ?: "")
                    it.putString("image_id", imageId ?: "")
                }

                Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_CLOSE", params)

                if (!shouldReturnToTool) {
                    // The share popup is offered once per session until the user has submitted it
                    val submittedSharing = IxveLioApplication.instance
                        .getSharedPreferences("snap_edit", MODE_PRIVATE)
                        .getBoolean("submitted_sharing", false)
                    if (!submittedSharing && !SharePopupTracker.isShown) {
                        val sharePopup = ShareAppDialog()
                        sharePopup.onSubmitted = {}
                        sharePopup.show(supportFragmentManager, "")
                        SharePopupTracker.isShown = true
                    }
                }
            }
            // Tracked so that a later showLoadingDialog or showInfoDialog closes it.
            dialogs.add(popupDialog)
        }
    }

    /**
     * Shows the download-limit dialog without tracking it in dialogs. Watching the ad calls
     * AdsService.showRewardAd with this activity and the MAX_FREE_REWARD_ADS position; its first
     * callback runs onFinishHook and its second dismisses the loading dialog. The upgrade button
     * only calls onRewardAdDismissed, leaving the action to subclasses.
     */
    fun showRewardAdPrompt() {
        val dialog = DownloadLimitDialog()

        dialog.apply {
            onWatchAdsClick = {
                AdsService.instance.showRewardAd(
                    this@DialogUtils,
                    AdsService.AdsPosition.MAX_FREE_REWARD_ADS,
                    { onFinishHook() },
                    { dismissLoadingDialog() },
                    {},
                    false
                )
            }
            onUpgradeClick = {
                onRewardAdDismissed()
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * The error and tool collectors run on lifecycleScope for the activity's whole life. Unlike
     * observeLoadingState, they keep handling errors and tool choices while the activity is
     * stopped, until it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.errorFlow.collect { onAction(it) }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.toolFlow.collect { tool ->
                when (tool) {
                    "anime" -> onPickupImageAnimeDone()
                    "remove_object" -> openRemoveObject()
                    "enhance_image" -> openEnhance()
                    "remove_background" -> openBackgroundRemoval()
                    "restoration" -> openRestoration()
                    "restyle" -> openRestyle()
                    "sky_wizard" -> openZalvoNor()
                }
            }
        }

        observeLoadingState()

        // A null intent or a missing extra counts as not a sample.
        isSampleImage = intent?.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false) ?: false

        // A forced update shows a non-cancelable popup whose only button opens versionConfig.url.
        // An optional update is offered only on HomeActivity and can be dismissed. In every other
        // case, including no config at all, onDelayedStart runs after 200 ms, so when a popup is
        // shown this method never reaches onDelayedStart.
        val versionConfig = RemoteConfigRepository.getVersionConfig()

        if (versionConfig != null) {
            if (RemoteConfigRepository.getVersionConfig()?.isForceUpdate == true) {
                val title = versionConfig.title ?: getString(R.string.popup_force_update_title)
                val message = versionConfig.message ?: getString(R.string.popup_force_update_body)
                val link = versionConfig.url

                // Nothing in this branch sets the flag back to false.
                AdsService.isShowingUpdatePopup = true

                val updateCallback = object : DialogCallback {
                    override fun getLabel(): String {
                        return getString(R.string.common_ok)
                    }

                    override fun onAction(dialog: Dialog?) {
                        try {
                            // Uri.parse throws on a null link, and startActivity throws when no
                            // app handles ACTION_VIEW; either exception is only logged.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }

                val dialog = CommonDialogFragment()

                dialog.apply {
                    this.title = title
                    this.message = message
                    positiveCallback = updateCallback
                    negativeCallback = null
                    isCancelable = false
                    iconRes = null
                    gravity = Gravity.START
                    onDismissCallback = null
                }.show(supportFragmentManager, null)
            } else if (RemoteConfigRepository.getVersionConfig()?.isNewUpdate == true && this is HomeActivity) {
                AdsService.isShowingUpdatePopup = true
                val title = versionConfig.title ?: getString(R.string.popup_update_available_title)
                // A configured message is used as is. Otherwise the default body is formatted with
                // latestAppVersion, empty when unset, and parsed as compact HTML.
                val message: CharSequence = versionConfig.message ?: HtmlCompat.fromHtml(
                    getString(
                        R.string.popup_update_available_body,
                        RemoteConfigRepository.getFetchConfig().latestAppVersion ?: ""
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                val link = versionConfig.url

                val updateCallback = object : DialogCallback {
                    override fun getLabel(): String {
                        return getString(R.string.common_ok)
                    }

                    override fun onAction(dialog: Dialog?) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
                val laterCallback = object : DialogCallback {
                    override fun getLabel(): String {
                        return getString(R.string.common_cancel)
                    }

                    override fun onAction(dialog: Dialog?) {
                        AdsService.isShowingUpdatePopup = false
                        dialog?.dismiss()
                    }
                }

                val dialog = CommonDialogFragment()

                dialog.apply {
                    this.title = title
                    this.message = message
                    positiveCallback = updateCallback
                    negativeCallback = laterCallback
                    isCancelable = true
                    iconRes = null
                    gravity = Gravity.START
                    // The flag is cleared here as well as by the later button, so other ways of
                    // closing also reset it.
                    onDismissCallback = {
                        AdsService.isShowingUpdatePopup = false
                    }
                }.show(supportFragmentManager, null)
            } else {
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // Runs on the lifecycle's coroutine scope, so it is cancelled if the activity
                    // is destroyed within the 200 ms.
                    delay(200L)
                    onDelayedStart()
                }
            }
        } else {
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                delay(200L)
                onDelayedStart()
            }
        }

        // Runs on every onCreate, whichever update branch was taken.
        showRewardAdsIfNeeded()
    }

    /**
     * Starts the tool screen for a service name but does not finish this activity; callers such as
     * returnToService do that. Tool screens get ARG_IS_SAMPLE_IMAGE and ARG_PICKER_IS_CLOSED=true,
     * so their own returnToService starts the next tool directly. "anime" opens
     * EffectSelectionActivity with extra_is_photo_selected instead, and unknown names start
     * nothing.
     */
    fun openTool(service: String) {
        when (service) {
            "remove_object" -> startActivity(Intent(this, RemoveObjectActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "enhance_image" -> startActivity(Intent(this, EnhanceImageActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "remove_background" -> startActivity(Intent(this, RemoveBackgroundActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "restoration" -> startActivity(Intent(this, RestorationActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "restyle" -> startActivity(Intent(this, RestyleActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "sky_wizard" -> startActivity(Intent(this, ZalvoNorActivity::class.java).apply {
                putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                putExtra("ARG_PICKER_IS_CLOSED", true)
            })
            "anime" -> startActivity(Intent(this, EffectSelectionActivity::class.java).apply {
                putExtra("extra_is_photo_selected", true)
            })
        }
    }
}
