/*
 * Hosts the mask editor for background removal: a brush canvas (vSnapPad) where strokes erase or
 * restore the mask, with undo, redo, crop, reset, save and navigation. Results from the shared
 * RemoveBgViewModel are copied in onCreate into this screen's own view model, and updateUi pushes
 * its image, mask and brush mode to the canvas. Undo and redo span two layers: stroke stacks held
 * by the canvas's brush view, and snapshot lists in editHistory that whole-image changes such as a
 * crop push. Most listeners are separate classes built with this fragment that call back into its
 * public methods. binding is set only between onCreateView and onDestroyView, so every binding!!
 * outside that window throws.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.DialogUtils
import app.popup.RedoActionClickListener
import app.listeners.ActionClickListener as UndoActionClickListener
import app.listeners.ActionClickListener
import app.popup.ClickHandler
import app.popup.DialogClickHandler
import app.popup.ViewClickListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import common.TabItemBinding
import extensions.launchOnViewLifecycle
import java.util.Stack
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import removebg.RemoveBgViewModel
import app.removebg.editor.BackPressCallback
import app.removebg.editor.BrushModeTabListener
import app.removebg.editor.BrushSizeSliderListener
import app.removebg.editor.BrushSizeSliderVisibilityListener
import app.removebg.editor.CompareTouchListener
import app.removebg.editor.CropNavArgs
import app.removebg.editor.EditHistory
import app.removebg.editor.EditorObserveTask
import app.removebg.editor.EditorSyncTask
import app.removebg.editor.ErrorRetryClickListener
import app.removebg.editor.HideLoadingTask
import app.removebg.editor.EditorUiState as MainEditorUiModel
import app.removebg.editor.EditHistoryController as RemoveBgEditHistoryViewModel
import app.removebg.editor.DialogDismissHandler as RetryDialogAction
import app.removebg.editor.ShowLoadingTask
import app.removebg.editor.ToEditBackgroundArgs
import app.removebg.editor.UndoRedoStackHandler
import app.ui.callback.ActionCallback as RouteNavigatorCallback
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import timber.log.Timber
import state.ProcessingError
import state.ProcessingState
import base.UiAction
import viewbinding.EditorBinding
import app.ui.callback.ActionCallback
import app.removebg.editor.*
import kotlinx.coroutines.CoroutineScope

class RemoveBackgroundMainEditorFragment : Fragment() {

    companion object {
        /** The values the Java listeners read before calling in (they use none of them). */
        const val defaultValue = 0
        const val INIT_MARKER = 0
    }

    /**
     * Screen-scoped Koin view model; it holds the editor's uiState, snapshot history, saved stroke
     * stacks and the one-shot title and navigation values.
     */
    val viewModel: RemoveBgEditHistoryViewModel by viewModel()

    /**
     * Shared with the host activity through Koin's sharedViewModel, so the image, mask and crop
     * results it holds outlive this fragment.
     */
    val removeBgViewModel: RemoveBgViewModel by sharedViewModel()

    @JvmField
    var binding: EditorBinding? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        RouteNavigatorCallback(this, 7) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the editor state in sync with the remove-background result
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope rather than the view's, so it keeps collecting
            // while no view exists; the reset branch therefore reaches the canvas only through
            // binding?.
            removeBgViewModel.uiState.collectLatest { state ->
                viewModel.maskState.update { state.maskInfo }
                state.imageName?.let { viewModel.imageName = it }
                // A crop pushes a snapshot of the pre-crop state onto the undo list and drops the
                // redo list and the saved stroke stacks, so undo can return to the uncropped
                // image. If the image or the mask is missing, nothing is recorded, but the flag is
                // still cleared.
                if (state.isCropped) {
                    val image = state.image
                    val imagePath = state.imagePath
                    val mask = state.mask
                    val maskPath = state.maskPath
                    val cropRect = state.cropRect
                    if (image != null && mask != null) {
                        val history = viewModel.editHistory
                        val snapshot = viewModel.createSnapshot(false)
                        history.undoList.add(snapshot)
                        history.redoList.clear()
                        viewModel.undoStrokes = null
                        viewModel.redoStrokes = null
                        viewModel.uiState.update {
                            it.copy(
                                image = image,
                                mask = mask,
                                cropRect = cropRect,
                                imagePath = imagePath,
                                maskPath = maskPath
                            )
                        }
                    }
                    // The flag must be cleared or every later emission would push another
                    // snapshot; the emission this update causes then takes the plain path below
                    // and copies the same values again.
                    removeBgViewModel.uiState.update { it.copy(isCropped = false) }
                    return@collectLatest
                }
                // A reset empties both history lists and both stroke layers and drops the crop
                // rectangle. Unlike the other paths, image and mask are copied even when null.
                if (state.isReset) {
                    val image = state.image
                    val imagePath = state.imagePath
                    val mask = state.mask
                    val maskPath = state.maskPath
                    val history = viewModel.editHistory
                    history.undoList.clear()
                    history.redoList.clear()
                    viewModel.undoStrokes = null
                    viewModel.redoStrokes = null
                    viewModel.uiState.update {
                        it.copy(
                            image = image,
                            mask = mask,
                            cropRect = null,
                            imagePath = imagePath,
                            maskPath = maskPath
                        )
                    }
                    binding?.vSnapPad?.restore(Stack(), Stack())
                    removeBgViewModel.uiState.update { it.copy(isReset = false) }
                    return@collectLatest
                }
                // On the plain path the image and mask overwrite only when non-null, but cropRect
                // is always copied, so a null there clears any crop.
                val image = state.image
                if (image != null) {
                    val imagePath = state.imagePath
                    viewModel.uiState.update { it.copy(image = image, imagePath = imagePath) }
                }
                val mask = state.mask
                if (mask != null) {
                    val maskPath = state.maskPath
                    viewModel.uiState.update { it.copy(mask = mask, maskPath = maskPath) }
                }
                val cropRect = state.cropRect
                viewModel.uiState.update { it.copy(cropRect = cropRect) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a nullable field so onDestroyView can release the view hierarchy;
        // the root is returned as the fragment's view.
        binding = EditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed views from staying reachable after the view
        // is gone.
        binding = null
    }

    /**
     * Inflates a tab item whose root takes text directly and places the icon on its left side with
     * no top, right or bottom drawable.
     */
    fun createTabView(@DrawableRes iconRes: Int, text: String): View {
        val view = TabItemBinding.inflate(LayoutInflater.from(requireContext())).root
        view.text = text
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and not added twice
        // when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this@RemoveBackgroundMainEditorFragment)
        )

        binding!!.run {
            back.setOnClickListener(ClickHandler(this@RemoveBackgroundMainEditorFragment, 4))

            save.setOnClickListener(DialogClickHandler(this@RemoveBackgroundMainEditorFragment, 5))
            // Crop first asks the canvas for its current bitmap, which is handed to
            // BitmapExportLauncher.
            btnCrop.setOnClickListener { vSnapPad.requestBitmap(BitmapExportLauncher(this@RemoveBackgroundMainEditorFragment)) }

            btnRefresh.setOnClickListener(ViewClickListener(this@RemoveBackgroundMainEditorFragment, 5))

            preview.setOnTouchListener(CompareTouchListener(this@RemoveBackgroundMainEditorFragment))

            undo.setOnClickListener(UndoActionClickListener(this@RemoveBackgroundMainEditorFragment, 5))
            redo.setOnClickListener { redo() }

            // The canvas is recreated with the view, so its stroke stacks are restored from the
            // view model, or start empty; updateUndoRedoButtons must run after this because it
            // reads those stacks.
            vSnapPad.restore(
                viewModel.undoStrokes ?: Stack(),
                viewModel.redoStrokes ?: Stack()
            )
            updateUndoRedoButtons()
            tabLayout.getTabAt(0)?.run {
                customView = createTabView(
                    R.drawable.ic_eraser,
                    getString(R.string.remove_background_subtitle_erase)
                )
            }
            tabLayout.getTabAt(1)?.run {
                customView = createTabView(
                    R.drawable.ic_revert,
                    getString(R.string.remove_background_subtitle_restore)
                )
            }
            tabLayout.addOnTabSelectedListener(
                BrushModeTabListener(this@RemoveBackgroundMainEditorFragment)
            )

            // The listener is attached before the saved tab is selected, so restoring it notifies
            // the listener; the tab index is the ordinal of tabPosition, so the enum order must
            // match tabs 0 and 1.
            tabLayout.getTabAt(viewModel.uiState.value.tabPosition.ordinal)?.select()

            slider.addOnSliderTouchListener(
                BrushSizeSliderVisibilityListener(this@RemoveBackgroundMainEditorFragment)
            )
            slider.addOnChangeListener(
                BrushSizeSliderListener(this@RemoveBackgroundMainEditorFragment)
            )
            // The brush size preview starts hidden.
            brushSize.isVisible = false

            vSnapPad.setOnBrushChangeListener(
                UndoRedoStackHandler(this@RemoveBackgroundMainEditorFragment)
            )

            vSnapPad.setMiniMapView(minimap)

            editBackground.setOnClickListener(RedoActionClickListener(this@RemoveBackgroundMainEditorFragment, 2))

            // Collect UI State
            launchOnViewLifecycle {
                // Each of these collectors is started through launchOnViewLifecycle, so they begin
                // again every time the view is recreated.
                viewModel.uiState.collectLatest(::updateUi)
            }

            // Collect Mask State
            launchOnViewLifecycle {
                viewModel.maskState.collectLatest { handleMaskInfo(it) }
            }

            // Collect Title flow
            launchOnViewLifecycle {
                viewModel.title.collectLatest { handleTitle(it) }
            }
            // Collect navigation flow
            launchOnViewLifecycle {
                viewModel.navigation.collectLatest { handleRoute(it) }
            }

            launchOnViewLifecycle(EditorObserveTask(this@RemoveBackgroundMainEditorFragment))
            launchOnViewLifecycle(EditorSyncTask(this@RemoveBackgroundMainEditorFragment))
        }
    }

    /**
     * Opens the screen for a pending title value and clears it; navigation errors are logged.
     * @param state  pending value, or null when there is nothing to open
     */
    private fun handleTitle(state: String?) {
        // The value is cleared before navigating, so a failed navigation is logged and then
        // dropped rather than retried on the next emission.
        if (state != null) {
            viewModel.title.update { null }
            runCatching {
                findNavController().navigate(ToEditBackgroundArgs(state, null))
            }.onFailure { Timber.e(it) }
        }
    }

    /**
     * Navigates to another screen with the current source image and clears the pending route.
     * @param route  pending route value, or null when there is nothing to open
     */
    private fun handleRoute(route: String?) {
        if (route != null) {
            // Without a source URI the route stays pending, and it is cleared only after navigate
            // returns, so a throwing navigate leaves it set.
            val sourceUri = removeBgViewModel.uiState.value.sourceUri ?: return
            findNavController().navigate(CropNavArgs(sourceUri, route, null))
            viewModel.navigation.update { null }
        }
    }

    /**
     * Shows the loading state while a mask is processed and hides it otherwise.
     * @param state  mask status, or null when nothing is processed
     */
    private fun handleMaskInfo(state: ProcessingState.MaskInfo?) {
        state?.let {
            // A message resource of 0 means no message, so ShowLoadingTask gets null instead of an
            // invalid id.
            val messageRes = it.messageRes.takeIf { res -> res != 0 }
            viewLifecycleOwner.lifecycleScope.launch(block = ShowLoadingTask(messageRes, this, null) as suspend CoroutineScope.() -> Unit)
        } ?: run {
            viewLifecycleOwner.lifecycleScope.launch(block = HideLoadingTask(this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private fun updateUi(model: MainEditorUiModel) {
        // Null image or mask values leave the canvas showing its previous bitmaps; saving is
        // enabled only while an image exists.
        model.image?.let { binding!!.vSnapPad.setInitialImageBitmap(it) }
        model.mask?.let { binding!!.vSnapPad.setMaskBitmap(it) }
        binding!!.vSnapPad.setBrushMode(model.tabPosition)
        binding!!.save.isEnabled = model.image != null
        // isSaved is a one-shot flag: the popup is shown once, and the update clears the flag, so
        // the emission it causes does not show the popup again.
        if (model.isSaved) {
            (activity as? DialogUtils)?.showSavedImagePopup(model.savedPath)
            viewModel.uiState.update { it.copy(isSaved = false) }
            // Saved image counters are kept in the shared preferences
            val removeBgCount = IxveLioApplication.instance
                .getSharedPreferences("snap_edit", 0)
                .getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0) + 1
            IxveLioApplication.instance
                .getSharedPreferences("snap_edit", 0)
                .edit()
                .putInt("SAVED_REMOVE_BG_IMAGE_COUNT", removeBgCount)
                .apply()
            if ((activity as? DialogUtils)?.isSampleImage != true) {
                val imageCount = IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", 0)
                    .getInt("SAVED_IMAGE_COUNT", 0) + 1
                IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", 0)
                    .edit()
                    .putInt("SAVED_IMAGE_COUNT", imageCount)
                    .apply()
            }
        }
    }

    /**
     * For a RemoveBgSuccess state, the error dialog is shown and the screen is blocked behind a
     * visible retry button; every other state hides both the block view and the button.
     */
    fun handleRemoveBgState(state: ProcessingError) {
        when (state) {
            is ProcessingError.RemoveBgSuccess -> {
                (activity as? DialogUtils)?.showErrorDialog(
                    state.errorType,
                    state.message,
                    RetryDialogAction(this, state) as (android.app.Dialog?) -> Unit
                )

                binding!!.blockView.isVisible = true
                binding!!.btnRetry.run {
                    isVisible = true
                    setOnClickListener(ErrorRetryClickListener(this@RemoveBackgroundMainEditorFragment, state))
                }
            }

            else -> {
                binding!!.btnRetry.isVisible = false
                binding!!.blockView.isVisible = false
            }
        }

    }

    /**
     * The Retry button: runs again the step the error carries (its details are the view model's
     * action, as for the dialog's Retry).
     */
    fun retryProcessing(source: state.ErrorDetails) = handleEvent(source as UiAction)

    /**
     * Prepare asks the shared view model to prepare again. Apply reads the canvas's current bitmap
     * and passes it to viewModel.set only when one is produced; any other action is ignored.
     */
    fun handleEvent(event: UiAction) {
        when (event) {
            is RemoveBgViewModel.Action.Prepare -> {
                removeBgViewModel.prepare()
            }

            is RemoveBgEditHistoryViewModel.Action.Apply -> {
                binding!!.vSnapPad.onBitmap { bm ->
                    if (bm != null) {
                        viewModel.set(bm)
                    }
                }
            }
            else -> {}
        }
    }


    fun onBackClicked() {
        // A null savedPath means nothing has been saved, so leaving goes through a confirmation
        // dialog whose dismiss finishes the activity. The analytics event is logged in both cases.
        if (viewModel.uiState.value.savedPath == null) {
            (activity as? DialogUtils)?.showBackDialog(
                message = getString(R.string.popup_back_body),
                dismissDialog = { activity?.finish() },
                saveDialog = {}
            )
        } else {
            activity?.finish()
        }
        Firebase.analytics.logEvent("REMOVEBG_RESULT_CLICK_BACK", Bundle())
    }

    /**
     * Each button is enabled when either layer has something to take back: a stroke on the canvas
     * or a snapshot in editHistory.
     */
    fun updateUndoRedoButtons() = binding!!.run {
        undo.isEnabled =
            vSnapPad.binding.brushImageView.paths.isNotEmpty() || viewModel.editHistory.undoList.isNotEmpty()
        redo.isEnabled =
            vSnapPad.binding.brushImageView.undonePaths.isNotEmpty() || viewModel.editHistory.redoList.isNotEmpty()
    }

    /**
     * Restores a snapshot by handing its image, mask and rectangle to the shared view model's
     * updateResult, then puts back the canvas stroke stacks recorded with it.
     */
    fun applyStroke(state: EditHistory.EditSnapshot) {
        removeBgViewModel.updateResult(state.image, state.mask, state.rect, false)
        binding!!.vSnapPad.restore(state.undoStrokes, state.redoStrokes)
    }

    fun setBrushPreviewSize(width: Int) = binding!!.run {
        brushSize.layoutParams = (brushSize.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.width = width
            this.height = width
        }
        vSnapPad.updateBrushSize(width)
    }

    /**
     * Redo, the mirror of undo (ActionClickListener): what undo took last comes back first, a
     * snapshot (the state it left goes back on the undo stack) before an undone stroke.
     */
    fun redo() = binding!!.run {
        val brush = vSnapPad.binding.brushImageView
        val history = viewModel.editHistory
        if (history.redoList.isNotEmpty()) {
            // The current state is saved to the undo list before the redo snapshot is applied, so
            // undo can come back to it.
            history.undoList.add(viewModel.createSnapshot(true))
            applyStroke(history.redoList.pop())
        } else if (brush.undonePaths.isNotEmpty()) {
            // The stroke moves back from the undone stack to the drawn paths, and the view is
            // redrawn so it appears.
            brush.paths.add(brush.undonePaths.pop())
            brush.invalidate()
            // Notifying the brush's history listener passes both stacks on, the same way a drawn
            // stroke would.
            brush.historyListener?.invoke(brush.paths, brush.undonePaths)
        }
    }
}
