/*
 * Drives a background editor for a loaded image. The init block publishes a local colour palette
 * and an upload category, then appends photo categories fetched from the API. The chosen
 * background, opacity and blur live in uiState. Each edit snapshots them onto undoStack through
 * pushHistory, and undo and redo move snapshots between the two stacks and write them back through
 * restoreHistory. Saving needs a bitmap loaded by setEditBitmap first, and renders the result
 * through removeBackgroundRepository.
 */
package editbackground

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import repository.BitmapHandler
import repository.RemoveBackgroundRepository
import app.network.ApiService
import app.network.safeApiCall
import state.ErrorDetails
import state.ProcessingState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository

class EditBackgroundViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    private val removeBackgroundRepository: RemoveBackgroundRepository
) :
    BaseViewModel(
        bitmapHandler,
        subscriptionRepository,
        context,
        call
    ) {
    /**
     * Single state holder the screen observes; every change goes through update with copy.
     */
    @JvmField
    val uiState = MutableStateFlow(EditBackgroundUiModel())
    /**
     * Bottom entry is the base state pushed at the end of init; the top always matches what
     * uiState shows.
     */
    @JvmField
    val undoStack = Stack<HistoryParams>()
    /**
     * Filled only by undo and emptied by every pushHistory that adds an entry.
     */
    @JvmField
    val redoStack = Stack<HistoryParams>()
    /**
     * Mirrors undoStack.size so observers can enable or disable undo; pushHistory and
     * restoreHistory both refresh it.
     */
    val historySize = MutableStateFlow<Int>(0)
    /**
     * The pending debounced blur change; each slider move cancels and replaces it.
     */
    private var blurJob: Job? = null

    /**
     * Set only after the bitmap has loaded, so onCleared deletes just a file that was actually
     * read.
     */
    private var bitmapPath: String? = null

    init {
        // Runs in two phases so the colour and upload tabs appear before the network answers.
        viewModelScope.launch {
            // The first entry is fully transparent ARGB, and it is also the default selection.
            val colorBackgroundType = BackgroundType.ColorBackgroundType(
                context.getString(R.string.edit_background_category_color),
                listOf(
                    "#00000000",
                    "#000000",
                    "#FFFFFF",
                    "#967BB6",
                    "#9B4F96",
                    "#DA70D6",
                    "#FFC0CB",
                    "#FFDAB9",
                    "#FF7F50",
                    "#FFA07A",
                    "#FFD700",
                    "#FFFF00",
                    "#7FFF00",
                    "#00FF00",
                    "#008000",
                    "#008080",
                    "#0000FF",
                    "#4B0082",
                    "#DDA0DD",
                    "#FF0000",
                    "#5E17EB",
                )
            )
            // Starts with no photos; the flag is true here and false for every fetched category.
            val uploadBackgroundType = BackgroundType.PhotoBackgroundType(
                context.getString(R.string.edit_background_category_upload),
                listOf(),
                true
            )
            val backgrounds = listOf(colorBackgroundType, uploadBackgroundType)
            uiState.update {
                it.copy(
                    backgroundTypes = backgrounds,
                    selectedItemId = Pair(backgrounds.first(), "#00000000")
                )
            }

            // Any non-success result leaves backgroundResponse null, and only the two local
            // categories remain.
            val response = safeApiCall {
                call.getBackgrounds()
            }

            val backgroundResponse = (response as? CustomResult.Success)?.data
            // Dedupes by url, keeping first occurrences: urls a, b, a give a, b. A null url is
            // kept once.
            val backgrounds1 = backgroundResponse?.backgrounds?.run {
                // keep only the first background for each url
                val set = hashSetOf<String?>()
                val listSet = arrayListOf<PhotoBackground>()

                for (i in this) {
                    if (set.add(i.url)) {
                        listSet.add(i)
                    }
                }
                listSet
            }?.groupBy { it.category }?.map {
                BackgroundType.PhotoBackgroundType(
                    it.key ?: "",
                    it.value,
                    false
                )
            } ?: listOf()

            // Appended after colour and upload, so tab indices 0 and 1 stay those two, which
            // setOpacity relies on.
            uiState.update {
                it.copy(
                    backgroundTypes = (uiState.value.backgroundTypes.orEmpty() + backgrounds1).toList()
                )
            }

            // Records the base entry; undo refuses to pop it because it requires more than one
            // entry.
            pushHistory()
        }
    }

    override fun onCleared() {
        // The edit bitmap is recycled here, so it must not be used after the model is cleared.
        uiState.value.editBitmap?.recycle()
        bitmapPath?.let {
            val file = File(it)
            if (file.exists().not()) return@let
            file.delete()
        }
    }

    private fun resetProgress() {
        uiState.update {
            it.copy(
                progressLoading = null
            )
        }
    }

    /**
     * Selecting the same colour twice, or releasing a slider at an unchanged value, adds no entry
     * and keeps redo intact.
     */
    fun pushHistory() {
        val selectedItem = uiState.value.selectedItemId
        val opacity = uiState.value.opacity
        val blur = uiState.value.blur
        val latest = undoStack.lastOrNull()
        // skip when the current state equals the last saved one
        val isDuplicated =
            latest != null && latest.selectedItemId?.first == selectedItem?.first && latest.selectedItemId?.second == selectedItem?.second && latest.opacity == opacity && latest.blur == blur
        if (isDuplicated) return
        undoStack.add(HistoryParams(selectedItem, opacity, blur))
        // A new edit branches history, so the redo entries no longer apply.
        redoStack.clear()
        historySize.update { undoStack.size }
    }

    fun saveImageToGallery() {
        viewModelScope.launch {
            var currentState = uiState.value
            // Missing bitmap or selection ends the save silently, before any progress is shown.
            val bitmap = currentState.editBitmap ?: return@launch
            val backgroundType = currentState.selectedItemId?.first ?: return@launch
            val selectedItemId = currentState.selectedItemId?.second ?: return@launch
            uiState.update { it.copy(progressLoading = ProcessingState.MaskInfo(progress = 0)) }
            // The slider value is opacity for colours and blur for photos; only the matching one
            // is passed.
            val newBitmap = if (backgroundType is BackgroundType.ColorBackgroundType) {
                removeBackgroundRepository.colorBackground(
                    bitmap,
                    selectedItemId,
                    uiState.value.opacity
                )
            } else {
                removeBackgroundRepository.photoBackground(
                    selectedItemId,
                    bitmap,
                    uiState.value.blur
                )
            }
            // Progress is cleared before the error so the loading view does not stay behind the
            // dialog.
            if (newBitmap == null) {
                resetProgress()
                emitError(1400, ViewEvent.ErrorEvent)
                return@launch
            }

            // PNG is used when the result can hold alpha. For example, "#FFFFFF" at opacity 100
            // gives JPEG, but at 80 gives PNG; photo backgrounds always give JPEG.
            val format =
                if (backgroundType is BackgroundType.ColorBackgroundType && (Color.parseColor(
                        selectedItemId
                    ) == Color.TRANSPARENT || uiState.value.opacity < 100f)
                ) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                }
            val savedImage = removeBackgroundRepository.saveBitmap(newBitmap, format)
            if (savedImage != null) {
                uiState.update {
                    it.copy(
                        saveImageResult = savedImage,
                        shouldShowSaveImagePopup = true,
                        progressLoading = null
                    )
                }
            } else {
                emitError(1400, ViewEvent.ErrorEvent)
                resetProgress()
            }
            // Only the rendered copy is recycled; editBitmap stays usable for further edits.
            newBitmap.recycle()
        }
    }

    fun selectBackground(backgroundType: BackgroundType, itemId: String) {
        uiState.update {
            it.copy(
                selectedItemId = Pair(backgroundType, itemId)
            )
        }
        // Called after the update so the snapshot holds the new selection.
        pushHistory()
    }

    /**
     * For colours the value applies at once. For photos it is debounced by 100 ms, so three moves
     * within that window apply only the last.
     */
    fun setOpacity(opacity: Float, shouldSaveStack: Boolean) {
        val isColorBackground =
            uiState.value.selectedItemId?.first is BackgroundType.ColorBackgroundType
        if (isColorBackground) {
            uiState.update { it.copy(opacity = opacity) }
        } else {
            blurJob?.cancel()
            blurJob = viewModelScope.launch {
                delay(100)
                uiState.update { it.copy(blur = opacity) }
                // The history step is taken once the new blur is in the state.
                if (shouldSaveStack) pushHistory()
            }
        }
        // Colour history is pushed synchronously because opacity is already in the state.
        if (shouldSaveStack) {
            if (isColorBackground) pushHistory()

            if (isColorBackground) {
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", Bundle())
            } else if (uiState.value.selectedTabIndex == 1) {
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", Bundle())
            } else {
                Firebase.analytics.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", Bundle())
            }
        }
    }

    sealed class ViewEvent : ErrorDetails {
        object ErrorEvent : ViewEvent()
    }

    /** What an error dialog's Retry runs again: the save, the step the errors above come from. */
    sealed class Action : dialog.DialogAction {
        object SaveImage : Action()
    }

    /**
     * The load runs asynchronously, so a save started before it finishes finds no bitmap and
     * returns.
     */
    fun setEditBitmap(bitmapPath: String) {
        viewModelScope.launch {
            val bitmap = removeBackgroundRepository.loadBitmap(bitmapPath)
            uiState.update { it.copy(editBitmap = bitmap) }
            this@EditBackgroundViewModel.bitmapPath = bitmapPath
        }
    }

    /**
     * One undo step; compared field by field in pushHistory to skip duplicates.
     */
    data class HistoryParams(
        val selectedItemId: Pair<BackgroundType, String>?,
        val opacity: Float,
        val blur: Float
    )

    // The names the screen and its listeners use for the members above.
    val uiModelFlow get() = uiState
    val actions: Stack<HistoryParams> get() = undoStack
    val redoActions: Stack<HistoryParams> get() = redoStack
    val actionsChangedFlow: StateFlow<Int> get() = historySize

    fun loadEditFile(bitmapPath: String) = setEditBitmap(bitmapPath)

    fun saveImage() = saveImageToGallery()

    /** After the premium plans screen answers OK: the subscription is read again. */
    fun refresh() = checkSubscriptionStatus()

    fun save() = saveImageToGallery()

    fun updateSliderValue(value: Float, shouldSaveStack: Boolean) = setOpacity(value, shouldSaveStack)

    /** A colour was added from the picker and selected: it becomes a history entry. */
    fun onColorsUpdated() = pushHistory()

    /** Goes back one entry; the bottom entry is the base state and stays. */
    fun undo() {
        // Popping C from [A, B, C] moves it to redo and shows B.
        if (undoStack.size > 1) {
            redoStack.add(undoStack.pop())
            restoreHistory(undoStack.peek())
        }
    }

    fun redo() {
        // Redo re-adds without the duplicate check or clearing, so the stacks stay mirror images.
        if (redoStack.isNotEmpty()) {
            val params = redoStack.pop()
            undoStack.add(params)
            restoreHistory(params)
        }
    }

    /** Shows a history entry: its background (and that background's tab), opacity and blur. */
    private fun restoreHistory(params: HistoryParams) {
        uiState.update {
            // indexOf relies on equality with the listed types. A null selection or an unlisted
            // type falls back to tab 0.
            val index = it.backgroundTypes?.indexOf(params.selectedItemId?.first) ?: -1
            it.copy(
                selectedTabIndex = if (index != -1) index else 0,
                selectedItemId = params.selectedItemId,
                opacity = params.opacity,
                blur = params.blur
            )
        }
        // Keeps the counter in step after both undo and redo, which change the stack size.
        historySize.update { undoStack.size }
    }
}
