// Stands for androidx.paging.PagingData and Pager of Paging 3 (not served here): a PagingData is one
// generation of pages read from one PagingSource, page by page, as the presenter asks for more.
package androidx.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /**
     * Emits one PagingData only; Paging 3 emits a new one on each invalidation of the source.
     */
    val flow: Flow<PagingData<Value>> = flow {
        emit(PagingData(PageFetcher(config, initialKey, pagingSourceFactory())))
    }
}

class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>)

internal class PageFetcher<Key : Any, Value : Any>(
    val config: PagingConfig,
    private val initialKey: Key?,
    private val source: PagingSource<Key, Value>
) {
    private val mutex = Mutex()
    val items = ArrayList<Value>()
    private var nextKey: Key? = null
    private var started = false
    var append: LoadState = LoadState.NotLoading(false)
        private set

    val endReached get() = started && nextKey == null

    /** Loads the first page; returns its load state. */
    suspend fun refresh(): LoadState = mutex.withLock {
        load(initialKey, config.initialLoadSize)
    }

    /** Loads the page after the last one, unless all are loaded; returns the append state. */
    suspend fun loadNext(): LoadState = mutex.withLock {
        if (endReached) append else load(nextKey, config.pageSize).also { append = it }
    }

    private suspend fun load(key: Key?, size: Int): LoadState {
        return when (val result = source.load(PagingSource.LoadParams(key, size))) {
            is PagingSource.LoadResult.Page -> {
                started = true
                items.addAll(result.data)
                nextKey = result.nextKey
                LoadState.NotLoading(nextKey == null)
            }
            is PagingSource.LoadResult.Error -> LoadState.Error(result.throwable)
        }
    }
}
