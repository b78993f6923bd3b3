/*
 * Shows a small confirmation dialog with a given title that cannot be cancelled and closes itself.
 * Callers use the companion show, which puts the title in the arguments bundle. onViewCreated
 * reads the title back into the title view and, once resumed, waits three seconds and dismisses.
 * onCreate picks a style without a title, and onStart clears window dimming so the screen behind
 * stays undimmed.
 */
package app.remove.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import ixvelio.app.remove.R
import viewbinding.ItemInfoBinding

class SaveImageSuccessDialogFragment : DialogFragment() {

    /**
     * Inflated on first access and returned as the dialog's view from onCreateView.
     */
    private val binding by lazy { ItemInfoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and touches outside do not close the dialog; the timed dismiss below does.
        isCancelable = false

        return binding.rootView
    }

    override fun onStart() {
        super.onStart()

        // Placed in onStart because the dialog window exists by then.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.contentInfoTitle.text = arguments?.getString(BUNDLE_TITLE).orEmpty()

        // Close the dialog automatically after a short delay
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed holds the countdown while the view is not resumed, and the
            // coroutine ends with the view lifecycle.
            delay(3000)
            dismiss()
        }
    }

    companion object {
        private const val BUNDLE_TITLE = "bundle_title"

        /**
         * The title goes in arguments rather than a constructor parameter, so it survives fragment
         * recreation.
         */
        fun show(fragmentManager: FragmentManager, title: String) {
            SaveImageSuccessDialogFragment().apply {
                arguments = bundleOf(BUNDLE_TITLE to title)
            }.show(fragmentManager, null)
        }
    }
}
