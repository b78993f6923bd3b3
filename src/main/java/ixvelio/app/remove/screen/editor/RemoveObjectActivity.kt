package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.remove.editor.ImageQuality
import app.remove.editor.ObjectEraseViewModel
import app.remove.editor.BrushSizeChangeHandler
import app.remove.editor.LassoModeChangeHandler
import app.remove.editor.MaskSelectAction
import app.remove.editor.RemoveAllAction
import app.remove.editor.ObjectListSelectAction
import app.remove.editor.ObjectSelectCheckboxAction
import app.remove.editor.OtherTabAnalyticsAction
import app.remove.editor.PeopleTabAnalyticsAction
import app.popup.PickerClickListener
import app.popup.ClickListener
import app.popup.RedoActionClickListener
import model.SavedImage
import billing.isPremiumUser
import ixvelio.app.remove.network.model.DetectObjectModel
import app.remove.editor.ShowProgressCoroutine
import app.remove.editor.TutorialInflateListener
import app.remove.editor.observeDataContinuation
import app.remove.editor.objects
import base.DialogUtils
import callback.ToolSelectListener
import ixvelio.app.remove.customview.SnapDrawingView
import editor.views.BottomToolsTabListener
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.launch
import of.ActivityScope
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import shared.StatusBarUtils
import state.ErrorDetails
import state.ProcessingError
import utils.decodeBase64Bitmap
import viewbinding.RemoveObjectBinding
import viewbinding.TutorialBinding

/**
 * The remove-object editor: the picked photo on the pad, the Auto AI / Manual / One touch tools
 * (BottomToolsView, whose tab listener switches the panels), undo / redo / revert, save, and on a
 * first start the tutorial (TutorialInflateListener and its step listeners).
 */
class RemoveObjectActivity : DialogUtils() {

    override val viewModel: ObjectEraseViewModel by koinViewModel()

    lateinit var binding: RemoveObjectBinding

    @JvmField
    var tutorialBinding: TutorialBinding? = null

    @JvmField
    val tag: String = "RemoveObjectActivity"

    /** The premium plan screen; coming back subscribed saves at the best quality. */
    @JvmField
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.setQuality(ImageQuality.BEST, true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bottomToolsView.listener = ToolSelectListener(this)
        // These casts check only that each action is a Function2 or Function0. The argument types
        // are not checked until the call.
        binding.vObjectDetect.onObjectSelect = ObjectSelectCheckboxAction(this) as Function2<String, Boolean, Unit>
        binding.vObjectDetect.onSelectAll = ObjectListSelectAction(this) as Function2<List<String>, Boolean, Unit>
        binding.vObjectDetect.onPeopleSelect = PeopleTabAnalyticsAction(this) as Function0<Unit>
        binding.vObjectDetect.onOtherSelect = OtherTabAnalyticsAction(this) as Function0<Unit>
        binding.btnRemove.setOnClickListener(PickerClickListener(this, 3))
        val maskSelect = MaskSelectAction(this)
        // A mask tap toggles a mask only under Auto AI and only while it is still in the list. A
        // mask already selected is deselected.
        binding.editorView.onMaskTap = { maskId: String ->
            val listed = binding.vObjectDetect.objects.any { it.requiredMaskId == maskId }
            if (binding.bottomToolsView.selectedTool == BottomToolsView.Tool.AUTO && listed) {
                maskSelect.invoke(maskId, maskId !in binding.vObjectDetect.adapter.selectedIds)
            }
        }
        val brushSize = BrushSizeChangeHandler(this)
        binding.brushSizeSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Sizes below 1 become 1, so the brush never gets size 0. Starting and dragging
                // pass true; releasing passes false.
                if (fromUser) brushSize.invoke(true, progress.coerceAtLeast(1))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                brushSize.invoke(true, seekBar.progress.coerceAtLeast(1))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                brushSize.invoke(false, seekBar.progress.coerceAtLeast(1))
            }
        })
        val lasso = LassoModeChangeHandler(this)
        binding.lassoSwitch.setOnCheckedChangeListener { _, checked -> lasso.invoke(checked) }
        binding.oneTouchStateView.onRemoveAllClicked = RemoveAllAction(this) as Function0<Unit>
        binding.oneTouchStateView.onRetry = { viewModel.detectOneTouchObjects() }
        binding.btnBack.setOnClickListener(app.popup.ActionClickListener(this, 1))
        binding.btnUndo.setOnClickListener(app.popup.EditActionClickListener(this, 1))
        binding.btnRedo.setOnClickListener(RedoActionClickListener(this, 1))
        binding.btnRevert.setOnClickListener(ClickListener(this, 2))
        binding.btnSave.setOnClickListener(editor.views.ActionClickListener(this, 2))
        observeEditor()
        viewModel.loadImage()
        // The tutorial opens while either flag is unset.
        val prefs = IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
        if (!prefs.getBoolean("SHOWN_AI_TUTORIAL", false) || !prefs.getBoolean("show_brush", false)) {
            binding.tutorialStub.setOnInflateListener(TutorialInflateListener(this) { hideTutorial() })
            binding.tutorialStub.inflate()
        }
    }

    /** Mirrors the view model on the screen: the shown image, the detected objects, the history. */
    private fun observeEditor() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The starting tool is chosen only for the first image. Later images keep the
                    // current tool.
                    var first = true
                    viewModel.previewBitmapEvents.collect { bitmap ->
                        hideLoading()
                        binding.editorView.setImage(bitmap)
                        // Strokes and checks belong to the previous image, so each new image
                        // clears them.
                        resetEditor()
                        if (first) {
                            first = false
                            startTool()
                        }
                    }
                }
                launch {
                    viewModel.detectedObjectsEvents.collect { objects ->
                        if (objects == null) return@collect
                        detectedObjects = objects
                        hideLoading()
                        binding.vObjectDetect.setLoadingVisibility(false)
                        // The list gets copies with nothing checked. The collected objects keep
                        // their own isSelected.
                        binding.vObjectDetect.setObjects(objects.map { it.copy(isSelected = false) })
                        // An object without an id or a decodable mask gets no entry. With a
                        // repeated id, toMap keeps the last mask.
                        autoMasks = objects.mapNotNull { model ->
                            val mask = model.mask?.decodeBase64Bitmap(this@RemoveObjectActivity)
                            if (model.requiredMaskId == null || mask == null) null else model.requiredMaskId to mask
                        }.toMap()
                        pickToolObjects()
                    }
                }
                launch {
                    viewModel.hasEditsEvents.collect { updateViews() }
                }
                launch { observeDataContinuation() }
                launch { viewModel.savedImageEvents.collect { onImageSaved(it) } }
                launch { viewModel.screenStateEvents.collect { updateViews() } }
                launch {
                    // Removed objects leave the list, and the rest start unchecked again.
                    viewModel.removedIdsEvents.collect { removed ->
                        binding.vObjectDetect.setObjects(detectedObjects.filter { it.requiredMaskId !in removed }.map { it.copy(isSelected = false) })
                    }
                }
            }
        }
    }

    /** A save landed in the gallery: the saved counters go up and the save-finish popup shows. */
    private fun onImageSaved(savedImage: SavedImage) {
        hideLoading()
        val prefs = IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
        if (!isPremiumUser(onResult = null)) {
            // Only free users' saves count toward SAVED_IMAGE_COUNT. Every save counts toward
            // SAVED_REMOVE_IMAGE_COUNT.
            prefs.edit().putInt("SAVED_IMAGE_COUNT", prefs.getInt("SAVED_IMAGE_COUNT", 0) + 1).apply()
        }
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0) + 1).apply()
        showSavedImagePopup(savedImage, viewModel.sessionId, viewModel.imageId)
    }

    /** Back with edits not saved asks first. */
    @Deprecated("The editor's back button calls it too (app.popup.ActionClickListener).")
    override fun onBackPressed() {
        // With no history, or after a save, back goes to the default handling.
        if (viewModel.hasEditHistory() && !viewModel.isSaved) {
            showConfirmDialog(
                title = getString(R.string.popup_discard_edits_title),
                message = getString(R.string.popup_discard_edits_body),
                okText = getString(R.string.popup_discard_edits_button),
                onOk = { finish() }
            )
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** The tool the editor opens with: one touch when the picker says so, else Auto AI. */
    private fun startTool() {
        if (intent.getBooleanExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", false)) {
            binding.bottomToolsView.selectMode(BottomToolsView.Mode.ONE_TOUCH)
        } else {
            // Selecting tab 0 through the tab listener takes the same path as a user tap on Auto
            // AI.
            BottomToolsTabListener(binding.bottomToolsView).onTabSelected(binding.bottomToolsView.tabLayout.getTabAt(0))
        }
    }

    /** The objects Auto AI found in the photo; those removed leave the list. */
    private var detectedObjects: List<DetectObjectModel> = emptyList()

    /** Their masks by mask id, which the pad shows while Auto AI or manual is the tool. */
    private var autoMasks: Map<String, Bitmap> = emptyMap()

    /** The pad picks what the tool erases: One touch its suggestions, Auto AI and manual what the Auto AI list has checked. */
    private fun pickToolObjects() {
        val drawing = drawingView()
        // One touch shows its suggestions in objectList rather than as masks on the pad. Status 4
        // shows an empty list.
        if (binding.bottomToolsView.selectedTool == BottomToolsView.Tool.ONE_TOUCH) {
            val state = viewModel.oneTouchStateEvents.value
            binding.objectList.setValue(if (state.status == 4) emptyList() else state.objects.orEmpty())
            return
        }
        // The masks are set again only when the map changed. The selection is copied from the list
        // every time.
        if (drawing.objectMasks != autoMasks) drawing.setObjectMasks(autoMasks)
        drawing.selectedIds.clear()
        drawing.selectedIds.addAll(binding.vObjectDetect.adapter.selectedIds)
        drawing.invalidate()
    }

    /**
     * This throws ClassCastException if the editor's drawing view is not a SnapDrawingView.
     */
    private fun drawingView(): SnapDrawingView = binding.editorView.binding.drawingView as SnapDrawingView

    override fun onAction(error: ErrorDetails) {
        hideLoading()
        if (error is ProcessingError.RemoveBgSuccess) {
            showErrorDialog(error.errorType, error.message) { dialog ->
                dialog?.dismiss()
                // Retry repeats the failed step: a scan runs again, or a failed erase clicks
                // Remove again. Any other details only close the dialog.
                when (error.details) {
                    ObjectEraseViewModel.DetectObjectsError -> app.remove.editor.ScanObjectsAction(this).invoke()
                    ObjectEraseViewModel.EraseError -> binding.btnRemove.performClick()
                }
            }
        }
    }

    fun viewModel(): ObjectEraseViewModel = viewModel

    /**
     * All three return the same session id.
     */
    fun getSessionId(): String? = viewModel.sessionId

    fun getScreenSessionId(): String? = viewModel.sessionId

    fun sessionId(): String? = viewModel.sessionId

    fun imageId(): String? = viewModel.imageId

    fun fragmentManager(): FragmentManager = supportFragmentManager

    /** Shows the loading popup from the lifecycle scope (ShowProgressCoroutine). */
    fun showProgress(message: String) {
        ActivityScope(this).launch(ShowProgressCoroutine(this, message, null))
    }

    /** The tutorial steps: one group visible a step, with its guide text. */
    fun showAutoAITutorial() = showTutorialStep(0, R.string.tutorial_auto_ai)

    /** After the Auto AI step: the brush step. */
    fun showAiTutorial() = showBrushTutorial()

    /** The brush step, or the one-touch step once the brush step was seen. */
    fun showBrushTutorial() {
        val brushSeen = IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE).getBoolean("show_brush", false)
        if (brushSeen) showOneTouchTutorial() else showTutorialStep(1, R.string.tutorial_brush)
    }

    fun showOneTouchTutorial() = showTutorialStep(2, R.string.tutorial_one_touch)

    /**
     * Only the given step's group shows. A step outside 0..2 hides all three but still sets the
     * text. Before the tutorial is inflated, this does nothing.
     */
    private fun showTutorialStep(step: Int, text: Int) {
        val tutorial = tutorialBinding ?: return
        tutorial.groupTutorialAutoAI.visibility = if (step == 0) View.VISIBLE else View.GONE
        tutorial.groupTutorialBrush.visibility = if (step == 1) View.VISIBLE else View.GONE
        tutorial.groupTutorialOneTouch.visibility = if (step == 2) View.VISIBLE else View.GONE
        tutorial.tvGuideline.setText(text)
    }

    /** Closes the tutorial overlay. */
    private fun hideTutorial() {
        // The overlay is hidden, not removed, so tutorialBinding stays set.
        tutorialBinding?.rootView?.visibility = View.GONE
        StatusBarUtils.setStatusBarColor(this, android.R.color.white, true)
    }

    fun selectAuto() = binding.bottomToolsView.selectMode(BottomToolsView.Mode.AUTO)

    fun selectManual() = binding.bottomToolsView.selectMode(BottomToolsView.Mode.MANUAL)

    fun selectOneTouch() = binding.bottomToolsView.selectMode(BottomToolsView.Mode.ONE_TOUCH)

    /** Only the manual tool paints on the pad; Auto AI and manual erase with Remove. */
    fun updateToolState() {
        val tool = binding.bottomToolsView.selectedTool
        drawingView().isEnabled = tool == BottomToolsView.Tool.MANUAL
        // One touch has no Remove button; its state view removes through RemoveAllAction.
        binding.btnRemove.visibility = if (tool == BottomToolsView.Tool.ONE_TOUCH) View.GONE else View.VISIBLE
        pickToolObjects()
    }

    /** Undo, redo and revert are usable only when they have something to walk. */
    fun updateViews() {
        // Returns if called before onCreate sets binding.
        if (!::binding.isInitialized) return
        val pad = binding.editorView
        // Undo counts both the pad's own strokes and the view model's applied edits; revert counts
        // only the edits.
        setUsable(binding.btnUndo, pad.canUndo() || viewModel.hasEditHistory())
        setUsable(binding.btnRedo, pad.canRedo() || viewModel.redoHistory.isNotEmpty())
        setUsable(binding.btnRevert, viewModel.hasEditHistory())
    }

    private fun setUsable(view: View, usable: Boolean) {
        view.isEnabled = usable
        view.alpha = if (usable) 1f else 0.4f
    }

    /** Redraws the pad after its strokes or picked objects changed. */
    fun refreshDrawing() {
        drawingView().invalidate()
        updateViews()
    }

    /** Redraws the picked objects' masks on the pad: those the list has checked. */
    fun refreshMasks() {
        pickToolObjects()
        refreshDrawing()
    }

    /** A new image on the pad: no strokes, nothing checked in the list, the tool's picks (One touch's suggestions) again. */
    fun resetEditor() {
        drawingView().clear()
        val list = binding.vObjectDetect
        list.adapter.selectedIds.clear()
        list.objects.forEach { it.isSelected = false }
        list.filterByType(list.selectedType)
        pickToolObjects()
        updateViews()
    }

    /** Whether there is an image to save yet. */
    fun isImageReady(): Boolean? = viewModel.originalBitmap != null

    /**
     * Save behind the loaded max-free reward ad (the save click checks it is there): a watched ad
     * saves at the best quality the user has (high for free users); without an ad the save goes on.
     */
    fun proceedWithRewardAd() {
        // Takes the first entry of getImageQualities, which throws if the list is empty.
        val save = { viewModel.saveImage(viewModel.getImageQualities().first()) }
        // Two of the callbacks save and one does nothing.
        AdsService.instance.showRewardAd(
            this, AdsService.AdsPosition.MAX_FREE_REWARD_ADS, { save(); Unit }, { Unit }, { save(); Unit }, true
        )
    }

    /** No reward ad to watch: the save goes on through the tier choice, at the standard quality until one is picked. */
    fun saveWithoutReward() = viewModel.setQuality(ImageQuality.STANDARD)

    /** Redraws the pad after the one-touch state changed (its suggested objects are drawn on it). */
    fun refreshUi() {
        // The loading popup stays while the one-touch status is 1 and closes on any other status.
        if (viewModel.oneTouchStateEvents.value.status != 1) hideLoading()
        // The ::binding checks let this run before onCreate sets binding without throwing
        // UninitializedPropertyAccessException.
        if (::binding.isInitialized && binding.bottomToolsView.selectedTool != BottomToolsView.Tool.ONE_TOUCH) pickToolObjects()
        if (::binding.isInitialized) binding.editorView.invalidate()
    }

    /** The click entry editor.views.ToolbarClickHandler routes here; none of the editor's views uses it. */
    fun handleClick(view: View?) {
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Read (and dropped) by the editor's listeners. */
        const val companionState = 0

        const val requestCode = 0

        @JvmField
        val `$stable` = 0
    }

    /** Once the pad is there: a stroke ended, a redo or an undo redraw it and update undo / redo (RefreshAction). */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Replaces any earlier handler. The cast checks only that RefreshAction is a Function0.
        drawingView().onHistoryChanged = app.remove.editor.RefreshAction(this) as Function0<Unit>
    }
}
