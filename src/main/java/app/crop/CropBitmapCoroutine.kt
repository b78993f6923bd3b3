/*
 * Loads a source bitmap and its mask, clamps a crop rectangle to the source, crops both, saves the
 * crops and publishes bitmaps, paths and rectangle into the view model's UI state. Each pair of
 * loads, crops and saves is started with async on the given scope and then awaited, so the two
 * halves run side by side. Any missing input or failed crop is reported through emitError with the
 * crop action.
 */
package app.crop

import android.graphics.Bitmap
import android.graphics.Rect
import state.ProcessingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlin.math.max
import kotlin.math.min

class CropBitmapCoroutine(
    private val cropRect: Rect?,
    private val viewModel: CropViewModel
) : suspend (CoroutineScope) -> Unit {

    /** As the Java listeners build it for a launch: the continuation argument is not used. */
    constructor(cropRect: Rect?, viewModel: CropViewModel, continuation: kotlin.coroutines.Continuation<*>?) :
        this(cropRect, viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.removeBackgroundRepository
        val uiState = viewModel.uiState
        val originalBitmapDeferredJob = scope.async {
            repository.loadBitmap(viewModel.bitmapPath.orEmpty())
        }
        val maskBitmapDeferredJob =
            scope.async {
                repository.loadBitmap(viewModel.maskPath.orEmpty())
            }
        val originalBitmap = originalBitmapDeferredJob.await()
        val maskBitmap = maskBitmapDeferredJob.await()
        // Returns before progress is set, so this early exit leaves progressLoading unchanged.
        if (originalBitmap == null || maskBitmap == null || cropRect == null) {
            viewModel.emitError(0x0578, CropViewModel.CropAction.CropBitmapAction(cropRect))
            return
        }

        uiState.update {
            it.copy(progressLoading = ProcessingState.MaskInfo(0))
        }
        // Clamp the crop rectangle to the bounds of the original bitmap
        cropRect.set(
            max(
                cropRect.left,
                0
            ),
            max(
                cropRect.top,
                0
            ),
            min(originalBitmap.width, cropRect.right),
            min(originalBitmap.height, cropRect.bottom)
        )

        // Rect.set changed the caller's rectangle in place, so both crops and the stored cropRect
        // use the clamped bounds: for example, (-10, 5, 500, 300) on a 400x200 source becomes (0,
        // 5, 400, 200).
        val croppedBitmapDeferredJob = scope.async {
            repository.cropBitmap(originalBitmap, cropRect)
        }
        val croppedMaskBitmapDeferred = scope.async {
            repository.cropBitmap(maskBitmap, cropRect)
        }

        val croppedBitmap = croppedBitmapDeferredJob.await()
        val croppedMaskBitmap = croppedMaskBitmapDeferred.await()
        if (croppedBitmap == null || croppedMaskBitmap == null) {
            viewModel.emitError(0x0578, CropViewModel.CropAction.CropBitmapAction(cropRect))
        } else {
            val croppedBitmapPathDeferred = scope.async {
                repository.saveBitmap(croppedBitmap, "edit_bitmap")
            }
            val croppedMaskBitmapPathDeferred = scope.async {
                repository.saveBitmap(croppedMaskBitmap, "mask_bitmap")
            }
            // Both saves are awaited inside the update lambda, so the state changes once, with
            // bitmaps and paths together.
            uiState.update {
                it.copy(
                    croppedBitmap = croppedBitmap,
                    croppedMaskBitmap = croppedMaskBitmap,
                    cropRect = cropRect,
                    croppedBitmapPath = croppedBitmapPathDeferred.await(),
                    croppedMaskBitmapPath = croppedMaskBitmapPathDeferred.await()
                )
            }
        }
        // A source is recycled only when it differs from its crop; sameAs(null) is false, so after
        // a failed crop both sources are freed.
        if (!originalBitmap.sameAs(croppedBitmap)) {
            originalBitmap.recycle()
        }
        if (!maskBitmap.sameAs(croppedMaskBitmap)) {
            maskBitmap.recycle()
        }
        // Reached after both success and crop failure, clearing the progress set before cropping.
        uiState.update { it.copy(progressLoading = null) }
    }
}
