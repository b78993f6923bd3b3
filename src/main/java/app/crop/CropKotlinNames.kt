package app.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import state.ProcessingState
import java.io.File

// The Kotlin members the crop screen calls on the Java crop view model and its state.

/** Kotlin's `copy` for the Java CropUiModel: each argument left out keeps the model's value. */
fun CropUiModel.copy(
    ratios: List<CropRatio> = this.ratios,
    croppedBitmap: Bitmap? = this.croppedBitmap,
    croppedMaskBitmap: Bitmap? = this.croppedMaskBitmap,
    cropRect: Rect? = this.cropRect,
    croppedBitmapPath: String? = this.croppedBitmapPath,
    croppedMaskBitmapPath: String? = this.croppedMaskBitmapPath,
    progressLoading: ProcessingState.MaskInfo? = this.progressLoading
): CropUiModel = CropUiModel(
    ratios, croppedBitmap, croppedMaskBitmap, cropRect, croppedBitmapPath, croppedMaskBitmapPath,
    progressLoading
)

/** The picture and mask files the crop works on. */
fun CropViewModel.setPaths(bitmapPath: String, maskPath: String) {
    // Only stores the two paths; nothing is read or checked here.
    this.bitmapPath = bitmapPath
    this.maskPath = maskPath
}

/** Shows the picture at [path] in the crop view, unless a picture is shown already. */
fun CropViewModel.setInitialCroppedUri(path: String) {
    // Only the first path counts; later calls leave the shown picture as it is.
    if (croppedUri.value == null) {
        croppedUri.value = Uri.fromFile(File(path))
    }
}

/** Crops the picture and its mask to [rect]; the state then carries both results. */
fun CropViewModel.cropImage(rect: Rect) {
    // Runs in viewModelScope, so it is cancelled when the view model is cleared. This call returns
    // before the crop is done.
    viewModelScope.launch { CropBitmapCoroutine(rect, this@cropImage)(this) }
}
