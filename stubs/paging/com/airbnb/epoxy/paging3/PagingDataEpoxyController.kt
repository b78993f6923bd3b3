// Stands for com.airbnb.epoxy.paging3.PagingDataEpoxyController (epoxy-paging3, not served here, nor is
// the Paging 3 it needs). Only the members the picker calls: it shows the loaded items of the last
// PagingData submitted, one model each, and asks the PagingData for the next page when a model
// near the end of what is loaded gets bound.
package com.airbnb.epoxy.paging3

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PageFetcher
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlinx.coroutines.channels.Channel

abstract class PagingDataEpoxyController<T : Any> : EpoxyController() {
    private var fetcher: PageFetcher<*, T>? = null
    private var loadRequests = Channel<Unit>(Channel.CONFLATED)
    private val loadStateListeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private var loadStates = CombinedLoadStates(LoadState.NotLoading(false), LoadState.NotLoading(false))

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    open fun addModels(models: List<EpoxyModel<*>>) {
        super.add(models)
    }

    final override fun buildModels() {
        val items = fetcher?.items?.toList().orEmpty()
        // Items are never null here, as no placeholders are kept; Paging 3 passes null for an
        // unloaded placeholder.
        addModels(items.mapIndexed { position, item -> buildItemModel(position, item) })
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        listener(loadStates)
    }

    /** Presents [pagingData]; suspends, loading its pages as they are asked for, until cancelled or replaced. */
    open suspend fun submitData(pagingData: PagingData<T>) {
        val pages = pagingData.fetcher
        loadRequests.close()
        val requests = Channel<Unit>(Channel.CONFLATED)
        loadRequests = requests
        fetcher = pages
        requestModelBuild()
        dispatch(CombinedLoadStates(LoadState.Loading, LoadState.NotLoading(false)))
        val refresh = pages.refresh()
        dispatch(CombinedLoadStates(refresh, pages.append))
        requestModelBuild()
        while (requests.receiveCatching().isSuccess) {
            dispatch(CombinedLoadStates(refresh, LoadState.Loading))
            dispatch(CombinedLoadStates(refresh, pages.loadNext()))
            requestModelBuild()
        }
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        val pages = fetcher ?: return
        if (!pages.endReached && position >= pages.items.size - pages.config.prefetchDistance) {
            loadRequests.trySend(Unit)
        }
    }

    private fun dispatch(states: CombinedLoadStates) {
        loadStates = states
        loadStateListeners.forEach { it(states) }
    }
}
