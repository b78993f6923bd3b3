/*
 * Reads one MediaStore bucket on the IO dispatcher, paging forward only, with offsets as keys.
 */
package gallery

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.model.SnapImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Pages of one album's images; a page's key is the offset of its first image. */
class GalleryPagingSource(
    private val gallery: MediaStoreGallery,
    private val albumId: String
) : PagingSource<Int, SnapImage>() {

    /**
     * Null makes every refresh start again at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SnapImage>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SnapImage> {
        val offset = params.key ?: 0
        return try {
            val images = withContext(Dispatchers.IO) { gallery.images(albumId, offset, params.loadSize) }
            // A short page ends the list. At offset 60 with loadSize 30, 30 images give nextKey
            // 90, while 12 give null.
            LoadResult.Page(
                data = images,
                prevKey = null,
                nextKey = if (images.size < params.loadSize) null else offset + images.size
            )
        } catch (e: RuntimeException) {
            LoadResult.Error(e)
        }
    }
}
