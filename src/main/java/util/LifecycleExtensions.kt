package util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Runs [block] each time the owner reaches [state], cancelling it when it falls below. */
suspend fun LifecycleOwner.repeatOnState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Suspends until the owner is destroyed.
    repeatOnLifecycle(state, block)
}

suspend fun <T> Flow<T>.collectWith(action: suspend (T) -> Unit) {
    // Returns only when the flow completes; on an endless flow it never returns.
    collect { action(it) }
}

fun View.hide() {
    // GONE also gives up the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}
