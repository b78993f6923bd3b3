package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.delay

/** Runs [block] once no dialog of [fragmentManager] is showing any more. */
suspend fun runAfterDialog(fragmentManager: FragmentManager, block: () -> Unit) {
    // Polls every 100 ms, and waits as long as any dialog stays showing.
    while (fragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true }) {
        delay(100)
    }
    block()
}
