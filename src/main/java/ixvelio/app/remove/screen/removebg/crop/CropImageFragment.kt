package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import state.ProcessingError as ErrorState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.crop.CropImageFragmentArgs
import app.crop.CropViewModel as CropImageViewModel
import app.crop.cropImage
import app.crop.setInitialCroppedUri
import app.crop.setPaths
import app.crop.CropRatio
import app.crop.RatioSelectListener
import databinding.FragmentCropBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.RemoveBgViewModel
import base.DialogUtils as BaseActivity
import extensions.launchOnViewLifecycle as launchAndRepeatWithViewLifecycle

/**
 * Fragment để crop ảnh với các tỷ lệ khác nhau (Free, Original, tỷ lệ cố định).
 * Sử dụng Epoxy để hiển thị danh sách các tỷ lệ crop.
 *
 * Khi đã có cả bitmap và mask đã crop, kết quả được chuyển cho RemoveBgViewModel
 * và fragment quay lại màn hình trước.
 */
class CropImageFragment : Fragment() {

  companion object {
    /** The value the Java listeners read before calling in (they use none). */
    const val DEFAULT_STATE = 0
  }

  private val activityViewModel: CropImageViewModel by viewModel()
  private val popsharedVM: RemoveBgViewModel by sharedViewModel()

  /** The crop view model, for the Java click listener that runs the crop. */
  val cropViewModel: CropImageViewModel get() = activityViewModel

  @JvmField
  var binding: FragmentCropBinding? = null
  private val args: CropImageFragmentArgs by navArgs()

  /**
   * EpoxyController cho các tỷ lệ crop.
   */
  private val ratioController by lazy { RatioEpoxyController() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Paths come from the navigation arguments and are set again on each onCreate, so after
    // recreation the view model sees the same paths.
    activityViewModel.setPaths(
      bitmapPath = args.bitmapPath,
      maskPath = args.maskPath
    )

    // Chỉ đặt ảnh ban đầu khi chưa có ảnh nào
    activityViewModel.setInitialCroppedUri(args.bitmapPath)

    Firebase.analytics.logEvent(
      "REMOVEBG_RESULT_CROP_LAUNCH",
      Bundle(),
    )
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = FragmentCropBinding.inflate(inflater, container, false)
    this.binding = binding

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.back.setOnClickListener {
      findNavController().navigateUp()
    }

    binding!!.done.setOnClickListener {
      // A tap with no crop rectangle available throws here, because cropRect is force-unwrapped.
      activityViewModel.cropImage(binding!!.cropImageView.cropRect!!)
    }

    ratioController.setCallbacks(RatioSelectListener(this))

    // Every new view starts on the free ratio, and the selection and the crop view are set
    // together so the list matches the view.
    val ratio = CropRatio.FreeRatio.INSTANCE
    ratioController.setSelectedRatio(ratio)
    applyAspectRatio(ratio)

    binding!!.rvShapes.apply {

      setItemSpacingDp(8)

      setController(ratioController)
    }

    launchAndRepeatWithViewLifecycle {
      activityViewModel.croppedUri.collectLatest {
        binding!!.cropImageView.setImageUriAsync(it)
      }
    }

    launchAndRepeatWithViewLifecycle {
      activityViewModel.uiState.collectLatest {
        ratioController.setRatios(it.ratios)

        it.progressLoading?.let {
          // A messageRes of zero means there is no message, so showLoading gets null instead of a
          // resource id.
          val messageRes = if (it.messageRes != 0) it.messageRes else null
          viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            (activity as? BaseActivity)?.showLoading(messageRes?.let { getString(it) }.orEmpty())
          }
        } ?: run {
          viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            (activity as? BaseActivity)?.hideLoading()
          }
        }

        // The result is handed over only when both the bitmap and the mask are present, so a state
        // that carries just one of them neither publishes nor navigates. Missing paths are sent as
        // empty strings.
        if (it.croppedBitmap != null && it.croppedMaskBitmap != null) {
          // Có cả bitmap và mask đã crop: chuyển kết quả cho RemoveBgViewModel rồi quay lại
          popsharedVM.setCropResult(
            bitmap = it.croppedBitmap,
            bitmapPath = it.croppedBitmapPath ?: "",
            maskBitmap = it.croppedMaskBitmap,
            maskPath = it.croppedMaskBitmapPath ?: "",
            cropRect = it.cropRect,
            fromCrop = true
          )
          // Navigation runs inside the collector, so a repeated state that still holds both
          // bitmaps would publish the result and navigate up again.
          findNavController().navigateUp()

        }

      }
    }

    launchAndRepeatWithViewLifecycle {
      activityViewModel.errorFlow.collectLatest(::handleError)
    }
  }

  private fun handleError(errorState: ErrorState) {
    // Only the RemoveBgSuccess error state opens a dialog, and closing it leaves the screen. Every
    // other error state is ignored.
    if (errorState is ErrorState.RemoveBgSuccess) {
      (activity as? BaseActivity)?.showErrorDialog(errorState.errorType, errorState.message) {
        findNavController().navigateUp()
      }
    }
  }

  fun applyAspectRatio(ratio: CropRatio) {
    when (ratio) {
      CropRatio.OriginalRatio.INSTANCE -> {
        val mpath = activityViewModel.bitmapPath
        val ratioPair = mpath?.let { activityViewModel.bitmapHandler.getImageSize(android.net.Uri.fromFile(java.io.File(it))) }
        // If no bitmap path or image size is available, the view falls back to free cropping
        // instead of a fixed ratio.
        if (ratioPair != null) {
          binding!!.cropImageView.setAspectRatio(ratioPair.first, ratioPair.second)
          // Set crop rect to cover the whole image
          binding!!.cropImageView.cropRect =
            android.graphics.Rect(0, 0, ratioPair.first, ratioPair.second)
        } else {
          binding!!.cropImageView.setFixedAspectRatio(false)
        }
      }

      CropRatio.FreeRatio.INSTANCE -> {
        binding!!.cropImageView.setFixedAspectRatio(false)
      }

      is CropRatio.FixedRatio -> {
        binding!!.cropImageView.setAspectRatio(ratio.aspectRatioX, ratio.aspectRatioY)
      }
    }
  }

}
