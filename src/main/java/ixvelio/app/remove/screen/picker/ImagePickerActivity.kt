/*
 * Lets the user pick a photo from device albums or the camera, then sends it to the editing
 * feature named by the launching intent. onCreate sets up two list controllers, albums in a
 * vertical list and images in a three-column grid, and calls setupLoader. setupLoader collects the
 * album flow and starts paged image loading for the first album through startLoadImages. A tapped
 * image goes through onImageSelected, which may first show the enhance-mode sheet or an
 * interstitial. openEditorWithImage then either returns the Uri to the caller or hands it to a
 * per-feature view-model method, and the open* overrides hide the loader and launch the matching
 * editor through the shared editor launcher.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import repository.RemoteConfigRepository
import base.DialogUtils
import app.ui.callback.ImagePickerCameraCallback
import app.ui.callback.MultiCallback2
import callbacks.ViewClickHandler
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.Dexter
import common.ToggleClickListener
import common.readPreference
import app.popup.DismissClickListener
import app.popup.EnhanceModeBottomSheet
import app.popup.PermissionDialogFragment
import app.popup.ScreenClickListener
import extensions.getFileUri
import common.orFalse
import fragments.runAfterDialog
import gallery.GalleryLoadStateListener
import gallery.ImagePickerViewModel
import gallery.NativeAdLoadedCallback
import gallery.StoragePermissionListener
import guide.AnimeGuidelineDialog
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.SnapAlbum
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.zalvonor.ZalvoNorActivity
import timber.log.Timber
import viewbinding.ImagePickerBinding

class ImagePickerActivity : DialogUtils(), ImagePickerController.ImageSelectionListener,
    AlbumPickerController.AlbumSelectionListener {
    /**
     * Injected through Koin. It holds the selected Uri and the camera file, and runs the
     * per-feature processing.
     */
    override val viewModel: ImagePickerViewModel by viewModel()
    /**
     * Set in onCreate and cleared in onDestroy. bindNativeAd returns early when it is null; the
     * other uses assume the view still exists.
     */
    private var binding: ImagePickerBinding? = null
    private lateinit var imagePickerController: ImagePickerController
    private lateinit var albumPickerController: AlbumPickerController
    /**
     * The deep-link query parameter wins over the extra, and remove_object is the fallback. For
     * example, data "?FEATURE=anime" plus an extra "restoration" resolves to "anime". It is lazy,
     * so it is read once and then fixed for the activity's life.
     */
    private val featureKey: String by lazy {
        intent.data?.getQueryParameter("FEATURE") ?: intent.getStringExtra("FEATURE")
            ?: "remove_object"
    }

    /**
     * Camera capture launcher, with the result handled by ImagePickerCameraCallback. Like the
     * other launchers, it is registered in a field initializer, so registration happens before the
     * activity starts, as the AndroidX result API requires.
     */
    private val picker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickerCameraCallback(this))
    private var resultHandler: PermissionDialogFragment? = null
    /**
     * Replaced on every startLoadImages call, which cancels the previous job first so only one
     * album's pages are collected at a time.
     */
    private var imageLoadJob: Job? = null
    private var albumLoadJob: Job? = null
    /**
     * Holds a clone of the root layout's constraints, taken right after setContentView in
     * onCreate.
     */
    private var constraintSet: ConstraintSet? = null
    /**
     * Every editor screen opened from this picker (remove object, enhance, background,
     * restoration, restyle, ZalvoNor, anime result) is launched through this one launcher. Their
     * results all go to MultiCallback2.
     */
    private val editor =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback2(this, 5))
    @JvmField
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ViewClickHandler(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePickerBinding.inflate(layoutInflater)
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())
        setContentView(binding!!.root)
        constraintSet = ConstraintSet()
        // The clone must come after setContentView, so that it copies the inflated root's
        // constraints.
        constraintSet!!.clone(binding!!.root)
        // The image controller is given the feature key at construction, so it must be built after
        // the intent is available, which is the case in onCreate.
        imagePickerController = ImagePickerController(getFeature(), applicationContext, this)
        albumPickerController = AlbumPickerController()
        albumPickerController.setListener(this)
        binding!!.rvGallery.setController(imagePickerController)
        binding!!.rvGallery.setItemSpacingRes(R.dimen.space_tiny)
        binding!!.rvGallery.setLayoutManager(GridLayoutManager(this, 3))
        binding!!.rvAlbum.setLayoutManager(LinearLayoutManager(this, 1, false))
        binding!!.rvAlbum.setController(albumPickerController)
        binding!!.layoutSelectedAlbum.setOnClickListener(ToggleClickListener(this, 4))
        binding!!.layoutAlbum.setOnClickListener(DismissClickListener(this, 5))
        binding!!.ibBack.setOnClickListener(ScreenClickListener(this, 5))
        imagePickerController.addLoadStateListener(GalleryLoadStateListener(this))
        // When the remote config is missing, orFalse turns the null into false, and the ad
        // container stays hidden.
        binding!!.adView.root.isVisible = RemoteConfigRepository.getNativeAdsConfig()?.imagePickerEnabled.orFalse()
        setupLoader()
        // A result other than 0 (PERMISSION_GRANTED) means storage write access is not granted.
        // Dexter then asks for it, and StoragePermissionListener receives the outcome.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(StoragePermissionListener(this))
                .check()
        }
        if (getFeature() == "anime") {
            val manager = supportFragmentManager
            val context = IxveLioApplication.instance
            // The guideline dialog shows while the stored counter is below 2. This method only
            // reads the counter and never increments it.
            if (context.getSharedPreferences("snap_edit", 0).getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0) < 2) {
                AnimeGuidelineDialog().show(manager, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun setupLoader() {
        if (albumLoadJob != null && albumLoadJob!!.isCancelled) {
            albumLoadJob!!.cancel(null)
        }
        // The repeatOnLifecycle block reruns each time the activity reaches STARTED, and its child
        // coroutines are cancelled when the activity drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Resume the existing album job if it was created but never started
                if (albumLoadJob != null && !albumLoadJob?.isCancelled.orFalse()
                    && !albumLoadJob?.isActive.orFalse() && !albumLoadJob?.isCompleted.orFalse()
                ) {
                    albumLoadJob?.start()
                    return@repeatOnLifecycle
                }
                // Each emission rebuilds the album list and switches the grid to the first album.
                // An empty album list leaves the grid's current album unchanged.
                albumLoadJob = launch {
                    viewModel.albumFlow.collect { albums ->
                        albumPickerController.setAlbum(albums)
                        albumPickerController.requestModelBuild()
                        albums.firstOrNull()?.let { album ->
                            startLoadImages(album)
                            imagePickerController.setAlbum(album)
                        }
                    }
                }
            }
        }
        // If an ad is already cached, it is shown at once and another is requested with no
        // callback. Otherwise the request passes NativeAdLoadedCallback to receive the loaded ad.
        if (RemoteConfigRepository.getNativeAdsConfig()?.imagePickerEnabled.orFalse()) {
            val j2 = AdsService.imagePickerNativeAd
            if (j2 != null) {
                bindNativeAd(j2)
                AdsService.instance.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER, null)
            } else AdsService.instance.loadNativeAd(
                AdsService.AdsPosition.IMAGE_PICKER,
                NativeAdLoadedCallback(this)
            )
        }
    }

    fun toggleAlbumList(show: Boolean) {
        binding!!.layoutAlbum.isVisible = show
        // Showing rotates the toggle icon from 0 to -180 degrees, and hiding rotates it back from
        // -180 to 0.
        val f = if (show) 0.0f else -180f
        val f2 = if (show) -180f else 0.0f
        // A pivot type of 1 is RELATIVE_TO_SELF, so 0.5/0.5 spins the icon about its own centre.
        // fillAfter keeps the final angle after the 200 ms run.
        val rotateAnimation = RotateAnimation(
            f, f2, 1, 0.5f, 1, 0.5f
        )
        rotateAnimation.duration = 200
        rotateAnimation.fillAfter = true
        binding!!.ivToggle.startAnimation(rotateAnimation)
    }

    override fun onImageSelected(uri: Uri, isSample: Boolean) {
        // The Uri and sample flag are stored before any branch, because the open* methods later
        // read isSampleImage when they build the editor intent.
        viewModel.selectedUri = uri
        isSampleImage = isSample
        if (getFeature() == "enhance_image") {
            // When the stored preference is true, the image goes straight to the enhance editor.
            // Otherwise the mode sheet is shown with the Uri and sample flag as arguments.
            val b2 = readPreference(defaultValue = null)
            if (b2 as Boolean) {
                openEditorWithImage(uri)
                return
            } else {
                val args = Bundle()
                args.putParcelable("IMAGE_URI", uri)
                args.putBoolean("IS_SAMPLE", isSample)
                val sheet = EnhanceModeBottomSheet()
                sheet.arguments = args
                sheet.show(supportFragmentManager, "ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")
                return
            }
        }
        if (getFeature() == "remove_object") {
            val config = RemoteConfigRepository.getInterstitialAdsConfig()
            // With interstitials enabled for this step, the editor opens from the ad's completion
            // lambda and not right away.
            if (config?.showAdsAfterSelectImageForRemovingObjectEnabled.orFalse()) {
                AdsService.instance.showInterstitialAd(
                    this,
                    AdsService.AdsPosition.ON_REMOVE
                ) { openEditorWithImage(uri) }
                return
            }
        }
        openEditorWithImage(uri)
    }

    /** The enhance-mode sheet's free choice: the image goes on to the enhance editor. */
    fun selectImage(uri: Uri) {
        openEditorWithImage(uri)
    }

    /** The editor asked for another tool: the picker's caller is told which. */
    fun setNewService(service: String) {
        returnToService(service)
    }

    override fun onCameraRequested() {
        openCamera()
    }

    override fun onAlbumSelected(album: SnapAlbum) {
        // Closes the album list, retitles the screen and restarts paging. startLoadImages cancels
        // the previous album's job.
        toggleAlbumList(false)
        imagePickerController.setAlbum(album)
        binding!!.tvTitle.text = album.name
        startLoadImages(album)
    }

    override fun onBackPressed() {
        // A visibility of 0 is View.VISIBLE, so the first back press only closes an open album
        // list. A second press logs the event and goes back.
        if (binding!!.layoutAlbum.visibility == 0) {
            toggleAlbumList(false)
            return
        }
        val extras = Bundle()
        Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", extras)
        onBackPressedDispatcher.onBackPressed()
    }

    fun openEditorWithImage(uri: Uri) {
        // When the caller asked for a result, the picked Uri and sample flag return with RESULT_OK
        // (-1), and no editor is opened.
        if (intent.getBooleanExtra("SHOULD_SEND_RESULT", false)) {
            val intent = Intent()
            intent.data = uri
            intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            setResult(-1, intent)
            finish()
            return
        }
        // The feature key picks the view-model method: "sky_wizard" maps to processZalvoNor, and
        // any unlisted key goes to processDefault.
        when (getFeature()) {
            "anime" -> {
                viewModel.processAnime(uri)
            }

            "enhance_image" -> {
                viewModel.processEnhance(uri)
            }

            "remove_background" -> {
                viewModel.processRemoveBackground(uri)
            }

            "remove_object" -> {
                viewModel.processRemoveObject(uri)
            }

            "restoration" -> {
                viewModel.processRestoration(uri)
            }

            "sky_wizard" -> {
                viewModel.processZalvoNor(uri)
            }

            else -> {
                viewModel.processDefault(uri)
            }
        }
    }

    override fun openDefaultPicker() {
        openDefaultFeature()
    }

    /** The picker's default feature is remove_object: its editor. */
    private fun openDefaultFeature() {
        // Routes the default picker path to the remove-object editor.
        openRemoveObject()
    }

    override fun openRemoveObject() {
        hideLoading()
        val intent = Intent(this, RemoveObjectActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        // The one-touch flag is copied from this activity's own launching intent, defaulting to
        // false, so the editor sees what the picker's caller asked for.
        intent.putExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", getIntent().getBooleanExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", false))
        editor.launch(intent, null)
    }

    override fun openEnhance() {
        // Unlike the remove-object, background and restoration paths, this path calls the base
        // implementation before hiding the loader and launching.
        super.openEnhance()
        hideLoading()
        val intent = Intent(this, EnhanceImageActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        editor.launch(intent, null)
    }

    override fun openBackgroundRemoval() {
        hideLoading()
        val intent = Intent(this, RemoveBackgroundActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        editor.launch(intent, null)
    }

    override fun openRestoration() {
        hideLoading()
        val intent = Intent(this, RestorationActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        editor.launch(intent, null)
    }

    override fun openRestyle() {
        super.openRestyle()
        hideLoading()
        val intent = Intent(this, RestyleActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        editor.launch(intent, null)
    }

    override fun openZalvoNor() {
        hideLoading()
        val intent = Intent(this, ZalvoNorActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        editor.launch(intent, null)
    }

    override fun onPickupImageAnimeDone() {
        hideLoading()
        // launchWhenResumed holds the block until the activity is RESUMED. runAfterDialog receives
        // the fragment manager and the block that launches the anime result screen.
        lifecycleScope.launchWhenResumed {
            runAfterDialog(supportFragmentManager) {
                val intent = Intent(this@ImagePickerActivity, AnimeResultActivity::class.java)
                intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                editor.launch(intent, null)
            }
        }
    }

    fun startLoadImages(album: SnapAlbum) {
        // An earlier image job is cancelled unless it is already cancelled. A job that has already
        // completed is also cancelled, which has no effect.
        if (imageLoadJob != null && !imageLoadJob!!.isCancelled) {
            imageLoadJob!!.cancel(null)
        }
        imageLoadJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // imageLoadJob always points at the lifecycle loop launched most recently. Leaving
                // STARTED cancels the collector, and returning re-collects the same album's paging
                // flow.
                launch {
                    // Pages come from the view model keyed by album id, and each PagingData is
                    // handed to the grid controller.
                    viewModel.loadPaging(album.id).collect { pagingData ->
                        imagePickerController.submitData(pagingData)
                    }
                }
            }
        }
    }

    override fun openCamera() {
        // The flag is set before any check, so it stays set even when no camera app exists or the
        // file cannot be created.
        AdsService.appOpenDisabled = true
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // Without an activity that can handle IMAGE_CAPTURE, nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            var file: File?
            try {
                // With a null suffix, createTempFile names the file with ".tmp". The file lives in
                // the app's external Pictures directory and is stored on the view model, so it
                // outlives this call.
                file = File.createTempFile(
                    "snap_edit_camera",
                    null,
                    viewModel.contextProvider.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ).also {
                    viewModel.cameraFile = it
                }
            } catch (e: IOException) {
                // When the file cannot be created, the error is logged, file becomes null, and the
                // camera is not launched.
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
                file = null
            }
            if (file != null) {
                // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the full image
                // to this file's Uri.
                intent.putExtra("output", getFileUri(this, file))
                picker.launch(intent, null)
            }
        }
    }

    fun bindNativeAd(nativeAd: NativeAd) {
        if (binding == null) {
            return
        }
        val itemBinding = binding!!.adView
        val nativeAdView = itemBinding.root
        // Each asset view is registered on the NativeAdView and filled in before setNativeAd is
        // called at the end.
        nativeAdView.headlineView = itemBinding.tvHeadline
        nativeAdView.bodyView = itemBinding.tvBody
        nativeAdView.callToActionView = itemBinding.btnCallToAction
        nativeAdView.iconView = itemBinding.ivIcon
        itemBinding.groupContent.isVisible = true
        (nativeAdView.headlineView as TextView).text = nativeAd.headline
        (nativeAdView.bodyView as TextView).text = nativeAd.body
        (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        val b2 = nativeAd.icon
        (nativeAdView.iconView as ImageView).setImageDrawable(if (b2 != null) b2.drawable else null)
        nativeAdView.setNativeAd(nativeAd)
    }

    /**
     * Returns the lazily resolved featureKey. Every feature check in this class goes through it.
     */
    fun getFeature(): String {
        return featureKey
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
    }
}
