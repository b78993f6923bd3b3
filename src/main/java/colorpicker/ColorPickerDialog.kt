package colorpicker

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * Lets the user pick a colour; OK hands it to the fragment result "color_picker" as
 * "bundle_color", hex without the leading '#'.
 */
class ColorPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var hexCode: String? = null
        val picker = ColorPickerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600)
            setColorListener(ColorEnvelopeListener { envelope, _ -> hexCode = envelope.hexCode })
        }
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                hexCode?.let { parentFragmentManager.setFragmentResult("color_picker", bundleOf("bundle_color" to it)) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
