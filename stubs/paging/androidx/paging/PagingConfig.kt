// Stands for androidx.paging.PagingConfig of Paging 3 (not served here). Only the members used.
package androidx.paging

class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val initialLoadSize: Int = pageSize * 3
)
