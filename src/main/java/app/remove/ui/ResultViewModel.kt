package app.remove.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import app.network.safeApiCall
import base.BaseViewModel
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import repository.BitmapHandler
import state.ErrorDetails

/**
 * View model of the anime result screen: the results, the one shown, and the video of the shown
 * one, which the server makes on [load]. The Koin factory in app/di/modules builds it with the
 * dependencies every BaseViewModel takes.
 */
class ResultViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** A video the server could not make. */
    object VideoError : ErrorDetails

    /** The screen's state; the click listeners read and write it as stateFlow or resultState. */
    @JvmField
    val stateFlow: MutableStateFlow<ResultState> = MutableStateFlow(ResultState())

    val resultState: MutableStateFlow<ResultState> get() = stateFlow

    val state: StateFlow<ResultState> get() = stateFlow

    /**
     * Has the server make the video of the shown result, unless it has one or one is being made;
     * with no result shown it does nothing.
     */
    fun load() {
        val current = stateFlow.value
        val item = current.selected ?: return
        if (item.videoUrl.isNotEmpty() || current.loading) return
        stateFlow.update { it.copy(loading = true) }
        viewModelScope.launch {
            val result = safeApiCall {
                call.generateAnimeVideo(item.imageId, item.outputImageId, item.style)
            }
            when (result) {
                is CustomResult.Success -> {
                    val made = item.copy(videoUrl = result.data.videoUrl.orEmpty())
                    stateFlow.update { state ->
                        state.copy(
                            items = state.items.map { if (it == item) made else it },
                            selected = if (state.selected == item) made else state.selected,
                            loading = false
                        )
                    }
                }
                is CustomResult.Error -> {
                    stateFlow.update { it.copy(loading = false) }
                    emitError(result.errorCode, VideoError)
                }
            }
        }
    }

    fun selectTab(tab: Int) = stateFlow.update { it.copy(tab = tab) }

    fun selectAction(action: Int) = stateFlow.update { it.copy(action = action) }

    fun selectMode(mode: Int) = stateFlow.update { it.copy(mode = mode) }

    /** Saves the shown result's picture to the gallery; the state holds what was saved. */
    fun saveImage() {
        val item = stateFlow.value.selected ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val saved = bitmapHandler.fetchBitmap(item.url)?.let { bitmapHandler.saveToGallery(it, null) }
            stateFlow.update { it.copy(saved = saved) }
        }
    }

    /** The save the ad callbacks run once the ad is over. */
    fun saveResult() = saveImage()
}
