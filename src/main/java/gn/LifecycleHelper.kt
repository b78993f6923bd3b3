package gn

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LifecycleHelper {
    /** Runs [block] while the activity is at least STARTED, restarting it on each start. */
    fun launchInLifecycle(activity: AppCompatActivity, block: suspend CoroutineScope.() -> Unit): Job =
        activity.lifecycleScope.launch {
            // Each start launches block afresh, so its local state does not survive a stop. The
            // Job ends when the activity is destroyed.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
}
