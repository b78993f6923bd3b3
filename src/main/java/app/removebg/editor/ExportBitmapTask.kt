package app.removebg.editor

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of "Crop": keeps the edited cut-out (its alpha is the mask with the strokes) as
 * the crop's mask file; the view model's navigation then carries its path and the screen opens
 * Crop on the picture and that mask.
 */
class ExportBitmapTask(
    private val viewModel: EditHistoryController,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {

    /** As BitmapExportLauncher builds it for a launch: the continuation argument is not used. */
    constructor(viewModel: EditHistoryController, bitmap: Bitmap, continuation: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, bitmap)

    /**
     * This suspends until the mask file is saved and its path is set in navigation.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.exportCropMask(bitmap)
}
