package guide

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * How to pick a photo for the anime effects; each showing counts toward
 * SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER, which the picker reads to stop showing it.
 */
class AnimeGuidelineDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Counted only on first creation. A dialog recreated from saved state, such as after a
        // rotation, is not counted again, so each showing counts once.
        if (savedInstanceState == null) {
            val prefs = requireContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            prefs.edit { putInt(COUNTER, prefs.getInt(COUNTER, 0) + 1) }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.anime_guideline_title)
            .setMessage(R.string.anime_guideline_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    private companion object {
        const val COUNTER = "SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER"
    }
}
