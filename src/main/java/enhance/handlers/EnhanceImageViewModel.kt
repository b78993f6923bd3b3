package enhance.handlers

import android.content.Context
import android.graphics.Bitmap
import app.network.ApiService
import base.BaseViewModel
import coil.ImageLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import repository.BitmapHandler

/**
 * View model of the enhance screen: the faces found in the image, which of them the save takes,
 * the enhance model and the upscale factor.
 * Its screen comes with a later issue; EditorViewModelDef builds it.
 */
class EnhanceImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val imageLoader: ImageLoader
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** A face the server found: its number, its crop, and whether it can be enhanced on its own. */
    class DetectedFace(@JvmField val id: Int, @JvmField val bitmap: Bitmap?, @JvmField val available: Boolean)

    /** A face as the screen lists it, picked or not. */
    class FaceItem(@JvmField val id: Int, @JvmField val selected: Boolean)

    class UiState(@JvmField val faces: List<FaceItem> = emptyList())

    /** What a save writes: the whole image with all picked faces, or one face. */
    sealed class SaveTarget {
        object AllFaces : SaveTarget()
        class SingleFace(@JvmField val faceId: Int) : SaveTarget()
    }

    @JvmField
    val state = MutableStateFlow(UiState())

    @JvmField
    var saveTarget: SaveTarget = SaveTarget.AllFaces

    @JvmField
    var model: Int = 0

    var factor: Int = 2
        private set

    fun selectMode(factor: Int) {
        this.factor = factor
    }

    fun setZoomFactor(factor: Int) {
        this.factor = factor
    }

    companion object {
        /** The zoom buttons' call from Java: [level] becomes the factor; the flag and mask are the call's defaults. */
        @JvmStatic
        fun setZoom(viewModel: EnhanceImageViewModel, level: Int, animate: Boolean, mask: Int) =
            viewModel.setZoomFactor(level)
    }

    /** Writing the enhanced result comes with the screen's issue, with the result it saves. */
    fun saveImage() {
    }
}
