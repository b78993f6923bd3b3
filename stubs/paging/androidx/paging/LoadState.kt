// Stands for androidx.paging.LoadState and CombinedLoadStates of Paging 3 (not served here).
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    object Loading : LoadState(false)
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    class Error(val error: Throwable) : LoadState(false)
}

/** refresh: the first page of a PagingData; append: the pages after it. */
class CombinedLoadStates(val refresh: LoadState, val append: LoadState)
