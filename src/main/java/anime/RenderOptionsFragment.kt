/*
 * A bottom sheet that inflates fragment_render_options and gives each of its two buttons its own
 * listener class, both built with this fragment and the code 1. Its view model is taken from the
 * hosting activity, so the sheet and the activity's screen work on the same instance.
 */
package anime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.popup.ClickDispatcher
import app.popup.RatingClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fm.EffectSelectionViewModel
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The anime render-type picker: fast render or best look for the effect selection screen's view
 * model; onSelected runs after a choice.
 */
class RenderOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Resolved lazily on first read from the hosting activity, so the fragment must be attached by
     * then.
     */
    val viewModel: EffectSelectionViewModel by sharedViewModel()

    @JvmField
    var onSelected: (() -> Unit)? = null

    /**
     * attachToRoot is false because the dialog fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_render_options, container, false).apply {
            // The ?. means a layout without this id leaves the button unwired instead of throwing.
            findViewById<View>(R.id.btnFastRender)?.setOnClickListener(ClickDispatcher(this@RenderOptionsFragment, 1))
            // This button uses another listener class than the fast-render button, but passes the
            // same code 1.
            findViewById<View>(R.id.btnBestLook)?.setOnClickListener(RatingClickListener(this@RenderOptionsFragment, 1))
        }

    companion object {
        /**
         * As a const, this value is inlined into callers at compile time; the buttons above pass
         * 1, not this constant.
         */
        const val DEFAULT_CODE = 0
    }
}
