// Stands for androidx.paging.PagingSource of Paging 3 (androidx.paging:paging-common 3.x), which no
// registry here serves. Only the members the picker calls.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {

    /** What one load asks for: the page key (null on the first load) and how many items. */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?
        ) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key a refresh loads from; no refresh happens in this stand-in, so nothing calls it. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}

/** The loaded pages a refresh key is worked out from; empty here, as nothing refreshes. */
class PagingState<Key : Any, Value : Any>
