package gallery

import android.content.Context
import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model.SnapAlbum
import app.model.SnapImage
import app.network.ApiService
import base.BaseViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.BitmapHandler

/**
 * The picker's albums and paged gallery from MediaStore, the image chosen, the camera's output
 * file, and the hand-off of the chosen image to each tool.
 */
class ImagePickerViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {
    val contextProvider = ContextProvider(context)
    private val gallery = MediaStoreGallery(context)
    /**
     * Bumped only so that albumFlow reads the albums again; the value itself is ignored.
     */
    private val albumReloads = MutableStateFlow(0)

    var selectedUri: Uri? = null

    @JvmField
    var cameraFile: File? = null

    /** The albums, read again on each collection and on [reloadAlbums]. */
    val albumFlow: Flow<List<SnapAlbum>> = albumReloads.map { gallery.albums() }.flowOn(Dispatchers.IO)

    fun reloadAlbums() {
        // A StateFlow drops equal values, so each reload must change the count.
        albumReloads.value++
    }

    /**
     * Each call builds a new Pager. Paging's default first load is 3 × PAGE_SIZE, so with full
     * pages the keys run 0, 90, 120 and so on.
     */
    fun loadPaging(albumId: String): Flow<PagingData<SnapImage>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE)) { GalleryPagingSource(gallery, albumId) }.flow

    fun processAnime(uri: Uri) = handleImageForAnime(uri)

    fun processEnhance(uri: Uri) = handleImageForEnhance(uri)

    fun processRemoveBackground(uri: Uri) = handleImageForRemoveBackground(uri)

    fun processRemoveObject(uri: Uri) = handleImageForRemoveObject(uri)

    fun processRestoration(uri: Uri) = handleImageForRestoration(uri)

    fun processZalvoNor(uri: Uri) = handleImageForZalvoNor(uri)

    /** Any other feature: the picker's own default samples and counter are restyle's. */
    fun processDefault(uri: Uri) = handleImageForRestyle(uri)

    companion object {
        // Also the loadSize of the pages after the first; a page that returns fewer images ends
        // paging.
        const val PAGE_SIZE = 30
    }
}

/**
 * Hands out the context the view model was built with.
 */
class ContextProvider(private val context: Context) {
    fun getContext(): Context = context
}
