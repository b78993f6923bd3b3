/*
 * Hosts the edit-background screen: it loads the edited file named by its navigation argument into
 * the view model, then renders each UI model the view model emits (preview, background tabs and
 * items, slider, save popup, loading dialog) and forwards user input back through listeners and
 * undo/redo buttons. Activity-result launchers return picked photos to the crop screen or the
 * Upload tab, or refresh after the premium screen. The view binding exists only between
 * onCreateView and onDestroyView, and every collector and listener set up in onViewCreated runs
 * within that window.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import base.DialogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.ScrollCenterLayoutManager
import ixvelio.app.remove.databinding.FragmentEditBackgroundBinding
import state.ProcessingError as ErrorState
import android.app.Dialog
import dialog.DialogType
import extensions.launchOnViewLifecycle as launchAndRepeatWithViewLifecycle
import editbackground.*

class EditBackgroundFragment : Fragment() {

    companion object {
        /** The values the Java listeners and callbacks read before calling in (they use none). */
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
        const val REQUEST_CODE = 0
    }

    private var _binding: FragmentEditBackgroundBinding? = null
    // Throws if read before onCreateView or after onDestroyView, so view work must stay inside the
    // view lifecycle.
    val binding get() = _binding!!

    val viewModel: EditBackgroundViewModel by viewModel()

    // Read in onCreate, which runs once per fragment instance, so the file is not reloaded when
    // the view is recreated.
    private val args: EditBackgroundFragmentArgs by navArgs()

    // Lives as long as the fragment rather than the view; updateUi pushes the current background
    // type and selected id into it on each emission.
    private val backgroundSelectionController = BackgroundSelectionController()

    @JvmField
    val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Without a returned URI nothing is navigated. On success the crop screen opens with the
        // picked image URI under the "KEY_URI_IMAGE" key.
        val uri = it.data?.data ?: return@registerForActivityResult
        val bundle = Bundle()
        bundle.putParcelable("KEY_URI_IMAGE", uri)
        findNavController().navigate(R.id.crop_photo, bundle)
    }

    /**
     * Opens the premium plans from the save popup; coming back pro (RESULT_OK), the subscription is
     * read again (app/ui/callback/CallbackDispatcher's edit-background branch, which stays out).
     */
    @JvmField
    val premiumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { if (it.resultCode == android.app.Activity.RESULT_OK) viewModel.refresh() }

    /**
     * The Upload tab's picker: the picked photo is added to that tab and selected (MultiCallback2's
     * edit-background branch).
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        app.ui.callback.MultiCallback2(this, 0)
    )

    // Same handling as photoPickerLauncher: a result without a URI is ignored, otherwise the crop
    // screen opens with it.
    private val photoPickerLargeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val uri = it.data?.data ?: return@registerForActivityResult
        val bundle = Bundle()
        bundle.putParcelable("KEY_URI_IMAGE", uri)
        findNavController().navigate(R.id.crop_photo, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadEditFile(args.editFilePath)
        Firebase.analytics.logEvent("REMOVEBG_EDITBG_LAUNCH", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return FragmentEditBackgroundBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment itself is kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.save.setOnClickListener {
            app.popup.ScreenClickListener(this, 6).onClick(it)
        }
        // Callbacks are assigned before the controller is attached, so item clicks have a handler
        // from the first bind.
        backgroundSelectionController.callbacks = BackgroundSelectionListener(this)
        binding.rvBackground.apply {
            layoutManager = ScrollCenterLayoutManager(requireContext())
            setController(backgroundSelectionController)
        }
        binding.slider.apply {
            addOnChangeListener(SliderChangeListener(this@EditBackgroundFragment))
            addOnSliderTouchListener(SliderValueListener(this@EditBackgroundFragment))
        }
        binding.preview.setOnTouchListener(CompareTouchListener(this@EditBackgroundFragment))
        binding.undo.setOnClickListener { viewModel.undo() }
        binding.redo.setOnClickListener { viewModel.redo() }
        // Sets the button states before the first flow emission arrives.
        updateActions()
        // collectLatest cancels an unfinished updateUi when a newer model arrives. The actions
        // flow uses plain collect, so every change re-evaluates the buttons.
        launchAndRepeatWithViewLifecycle {
            viewModel.uiModelFlow.collectLatest(::updateUi)
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.actionsChangedFlow.collect { updateActions() }
        }
        launchAndRepeatWithViewLifecycle {
            viewModel.errorFlow.collectLatest(::handleError)
        }
    }

    private fun updateUi(uiModel: EditBackgroundUiModel) {
        uiModel.editBitmap?.let {
            binding.vSnapPad.setInitialImageBitmap(it)
        }

        val backgroundTypes = uiModel.backgroundTypes ?: emptyList<Any?>()
        val selectedTabIndex = uiModel.selectedTabIndex
        val selectedId = uiModel.selectedItemId?.second
        if (backgroundTypes.isNotEmpty()) {
            val tabs = binding.tabLayout
            // Tabs are rebuilt only when there are fewer than the types, e.g. 0 tabs and 3 types.
            // With 3 and 3 they are kept. Old listeners are cleared first so the rebuild does not
            // stack duplicate tab listeners.
            if (tabs.tabCount < backgroundTypes.size) {
                tabs.removeAllTabs()
                tabs.clearOnTabSelectedListeners()
                backgroundTypes.forEach {
                    tabs.addTab(tabs.newTab().apply { setText((it as BackgroundType).name) })
                }
                tabs.addOnTabSelectedListener(CategoryTabSelectedListener(this))
            }
            // Selecting only on a mismatch avoids re-firing the tab listener for a tab that is
            // already selected.
            if (tabs.selectedTabPosition != selectedTabIndex) {
                tabs.getTabAt(selectedTabIndex)?.select()
            }
            // selectedTabIndex must be a valid index into backgroundTypes, or this lookup throws.
            backgroundSelectionController.backgroundType = backgroundTypes[selectedTabIndex] as BackgroundType
            backgroundSelectionController.selectedItemId = selectedId
        }

        uiModel.selectedItemId?.let {
            val type = it.first
            val value = it.second
            val blur = uiModel.blur
            val opacity = uiModel.opacity
            // Photo backgrounds take the blur value and color backgrounds take the opacity. Any
            // other type leaves the preview background unchanged.
            if (type is BackgroundType.PhotoBackgroundType) {
                binding.vSnapPad.setBackgroundImageWithUrl(value, blur)
            } else if (type is BackgroundType.ColorBackgroundType) {
                binding.vSnapPad.setBackgroundColor(value, opacity)
            }
        }

        uiModel.selectedItemId?.let {
            it.first?.let { type ->
                val blur = uiModel.blur
                val opacity = uiModel.opacity
                // The one slider is shared: color types bind it to opacity, and every other type
                // binds it to blur.
                if (type is BackgroundType.ColorBackgroundType) {
                    binding.sliderTitle.text =
                        getString(R.string.edit_background_label_opacity)
                    binding.slider.value = opacity
                } else {
                    binding.sliderTitle.text =
                        getString(R.string.edit_background_label_blur)
                    binding.slider.value = blur
                }
            }
        }
        if (uiModel.shouldShowSaveImagePopup) {
            (activity as? DialogUtils)?.showSavedImagePopup(
                uiModel.saveImageResult, null, null
            )
            // Clearing the flag in the flow keeps later emissions of the same model from showing
            // the popup again.
            viewModel.uiModelFlow.update { it.copy(shouldShowSaveImagePopup = false) }
            // Adds one to the stored count of saved removed-background images, e.g. 4 becomes 5.
            var timesRate = IxveLioApplication.instance
                .getSharedPreferences("snap_edit", 0)
                .getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0) + 1
            IxveLioApplication.instance.getSharedPreferences("snap_edit", 0).edit()
                .putInt("SAVED_REMOVE_BG_IMAGE_COUNT", timesRate)
                .apply()
            // The general saved-image count is skipped only when the activity reports a sample
            // image. If the activity is not a DialogUtils, the comparison with true fails, so the
            // save is counted.
            if ((activity as? DialogUtils)?.isSampleImage != true) {
                timesRate = IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", 0)
                    .getInt("SAVED_IMAGE_COUNT", 0) + 1
                IxveLioApplication.instance.getSharedPreferences("snap_edit", 0).edit()
                    .putInt("SAVED_IMAGE_COUNT", timesRate)
                    .apply()
            }
        }

        uiModel.progressLoading?.let {
            // A progress of 0 becomes null and the dialog text is empty, while 42 is shown as
            // "42%".
            val progress = it.progress.takeIf { value -> value != 0 }
            // launchWhenStarted defers the dialog call until the view lifecycle is at least
            // started.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                (activity as? DialogUtils)?.showLoading(progress?.let { "$it%" }.orEmpty())
            }
            // Returning Unit keeps the let result non-null, so the hiding branch runs only when
            // progressLoading is null.
            Unit
        } ?: run {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                (activity as? DialogUtils)?.hideLoading()
            }
        }
        updateActions()
    }

    // Only the RemoveBgSuccess state shows a dialog; every other error state is ignored here. Its
    // dismiss handler is given a confirm type carrying the SaveImage action.
    private fun handleError(errorState: ErrorState) {
        if (errorState is ErrorState.RemoveBgSuccess) {
            (activity as? DialogUtils)?.showErrorDialog(
                errorState.errorType,
                errorState.message,
                DialogDismissHandler(this, DialogType.Confirm(EditBackgroundViewModel.Action.SaveImage)) as (Dialog?) -> Unit
            )
        }
    }

    fun updateActions() {
        // Undo needs more than one recorded action, so a single entry leaves it disabled. Redo is
        // enabled whenever any redo action is stored.
        binding.undo.isEnabled = viewModel.actions.size > 1
        binding.redo.isEnabled = viewModel.redoActions.isNotEmpty()
    }
}
