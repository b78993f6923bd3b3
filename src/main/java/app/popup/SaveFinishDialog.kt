/*
 * Shows a full-screen dialog after an image is saved. It previews the image with its pixel size
 * and file size and lists up to eight remote-config services in a grid. The buttons run callbacks
 * that the caller sets. imageUri, imageSize and serviceIds are read once in onViewCreated, so they
 * must be set before the view is created; the click callbacks are read only when a button is
 * tapped. A preloaded native ad is shown when remote config enables it, and it is then cleared
 * from AdsService.
 */
package app.popup

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import coil.load

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView

import java.io.FileNotFoundException
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.pow

import app.model.SnapService as Service
import premium.PopupRemovePackage
import repository.RemoteConfigRepository

import ixvelio.app.remove.R
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.repository.AdsService

import app.service.ServiceEpoxyModel

import viewbinding.DialogSaveFinishBinding

class SaveFinishDialog : DialogFragment() {

    /**
     * Inflated on first access, which happens when onCreateView returns its root.
     */
    val binding by lazy {
        DialogSaveFinishBinding.inflate(layoutInflater)
    }

    /**
     * Receives the service string of the tapped grid item.
     */
    var onSaveCallback: ((String) -> Unit)? = null
    @JvmField
    var onShareClick: (() -> Unit)? = null
    var onNewClick: (() -> Unit)? = null
    var onHomeClick: (() -> Unit)? = null
    @JvmField var onCancelCallback: (() -> Unit)? = null
    @JvmField var onPrimaryClick: (() -> Unit)? = null
    @JvmField var onSecondaryClick: (() -> Unit)? = null

    var imageUri: Uri? = null
    /**
     * Width and height for the output label; when this is null the label reads 0x0.
     */
    var imageSize: Pair<Int, Int>? = null

    /**
     * Services whose id is in this list are left out of the grid; when the list is null, every
     * service is kept.
     */
    var serviceIds: List<String>? = null

    /**
     * Keys each model by its service id so Epoxy can diff the list. spanSize is the number of the
     * grid's 12 columns the item takes, and style receives the item's index.
     */
    fun addServiceItem(controller: EpoxyController, service: Service, spanSize: Int, style: Int) {
        ServiceEpoxyModel().apply {
            id("ServiceView", service.service)
            this.service = service
            this.style = style
            // Reads the model's service when the item is tapped, not when it is built.
            clickListener = View.OnClickListener { onSaveCallback?.invoke(getService().service) }
            spanSizeOverride { _, _, _ -> spanSize }
        }.addTo(controller)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Fills the screen with a transparent window, so only the layout's own background shows.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.setStatusBarColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        // Lets the layout draw under the system bars; the insets listener below pushes the content
        // back out.
        binding.root.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
        // Sizes the status-bar spacer to the top inset and pads the content by the bottom inset.
        // The insets are returned, so they are not consumed.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.statusBar.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.systemWindowInsetTop
            }
            binding.contentLayout.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }
        binding.btnClose.setOnClickListener { dismiss() }
        // When onNewClick is unset, the host activity finishes with RESULT_OK instead.
        binding.vNew.setOnClickListener {
            val callback = onNewClick
            if (callback == null) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                callback.invoke()
            }
        }
        binding.tvShare.setOnClickListener {
            onShareClick?.invoke()
        }
        binding.unlockPro.setOnClickListener {
            UpgradeProDialog(
                PopupScreen.SAVED_IMAGE,
                PopupRemovePackage.instance.getImageQuality()
            ).show(childFragmentManager, "WatermarkResultDialog")
        }

        // Keeps the first service for each id and stops after eight.
        RemoteConfigRepository.getServices().services
            .asSequence()
            .filter { serviceIds?.contains(it.service) != true }
            .distinctBy { it.service }
            .take(8)
            .toList()
            .let { services ->
                binding.rvServices.layoutManager = GridLayoutManager(requireContext(), 12)
                binding.rvServices.buildModelsWith(object : EpoxyRecyclerView.ModelBuilderCallback {
                    override fun buildModels(controller: EpoxyController) {
                        services.forEachIndexed { index, service ->
                            addServiceItem(controller, service, 12 / services.size, index)
                        }
                    }
                })
                // The divider shows only when exactly two services are listed.
                binding.viewDivider.isVisible = services.size == 2
            }
        imageUri?.let {
            binding.imgResult.load(it)
            // Fills the format with a size such as "1080x1920" and the file size from
            // formattedFileSize.
            binding.tvOutputSize.text = getString(
                R.string.popup_saved_image_output_format,
                "%dx%d".format(
                    imageSize?.first ?: 0, imageSize?.second ?: 0
                ), it.formattedFileSize
            )
        }

        // The ad stays hidden unless the block below fills it.
        binding.miniNativeAd.isVisible = false

        binding.unlockPro.isVisible = PopupRemovePackage.instance.isUnlockPro().not()

        // Falls back to closing the dialog when no home callback is set.
        binding.btnHome.setOnClickListener { (onHomeClick ?: ::dismiss).invoke() }

        val config: NativeAdsConfig? = RemoteConfigRepository.getNativeAdsConfig()
        // When the config is missing or the flag is off, no ad is shown.
        if (config?.savedImagePopupEnabled == true) {
            val nativeAd = AdsService.animeStyleNativeAd
            if (nativeAd != null) {
                val adView = binding.miniNativeAd.binding.adView
                (adView.headlineView as TextView).text = nativeAd.headline
                (adView.bodyView as TextView).text = nativeAd.body
                (adView.callToActionView as Button).text = nativeAd.callToAction
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                adView.setNativeAd(nativeAd)
                binding.miniNativeAd.isVisible = true
                // The preloaded ad is shown only once.
                AdsService.animeStyleNativeAd = null
            }
        }
    }

    /**
     * Runs on back press or an outside touch, but not when the dialog is closed through dismiss(),
     * as the close button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelCallback?.invoke()
    }

    // File size as "1,2 MB"; falls back to the provider's _size column when the descriptor length is unknown.
    private val Uri.formattedFileSize: String
        get() {
            val contentResolver = requireContext().contentResolver
            val descriptor = try {
                contentResolver.openAssetFileDescriptor(this, "r")
            } catch (e: FileNotFoundException) {
                null
            }
            // When the descriptor cannot be opened or reports an unknown length, the value is -1.
            // The use block closes the descriptor.
            var length = descriptor?.use { it.length } ?: -1L
            if (length == -1L) {
                var size = -1L
                if (scheme == "content") {
                    contentResolver.query(this, arrayOf("_size"), null, null, null)?.use { cursor ->
                        val columnIndex = cursor.getColumnIndex("_size")
                        if (columnIndex != -1) {
                            cursor.moveToFirst()
                            // If the read fails, the size stays -1.
                            size = runCatching { cursor.getLong(columnIndex) }.getOrDefault(-1L)
                        }
                    }
                }
                length = size
            }
            // A zero or unknown size gives "0" with no unit.
            if (length <= 0L) {
                return "0"
            }
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // The digit group picks the unit. For example, 1,500,000 bytes gives log10 6.18 / 3.01
            // = 2.05, which truncates to 2 (MB), and 1500000 / 1048576 formats as "1.4 MB" with
            // the locale's separator.
            val digitGroups = (log10(length.toDouble()) / log10(1024.0)).toInt()
            return DecimalFormat("#,##0.#").format(length / 1024.0.pow(digitGroups)) + " " + units[digitGroups]
        }

    companion object {
        const val INITIAL_STATE = 0
    }
}
