package colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.popup.ZoomClickListener
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import viewbinding.ColorPickerBinding

/**
 * The colour picker of Edit background: a touch on the wheel writes the colour's hex (without
 * '#') into the field; Done hands the field's text to the fragment result "color_picker" as
 * "bundle_color" (ZoomClickListener) and closes.
 */
class ColorPickerDialog : DialogFragment() {

    companion object {
        /** A value the Java listeners read under this name; nothing depends on it. */
        const val DEFAULT_CODE = 0
    }

    /**
     * This is set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: ColorPickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the user's touches write the field, so colours set in code do not overwrite typed
        // text.
        binding.colorPickerView.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            // The envelope's hex is AARRGGBB; the field takes RRGGBB.
            if (fromUser) binding.colorInput.setText(envelope.hexCode.takeLast(6))
        })
        // Kind 1 of ZoomClickListener is the Done handler that posts "color_picker" and closes the
        // dialog.
        binding.done.setOnClickListener(ZoomClickListener(this, 1))
    }
}
