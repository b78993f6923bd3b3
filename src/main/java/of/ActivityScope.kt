package of

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The owner's lifecycle scope, launching the coroutine bodies the code keeps as classes. */
class ActivityScope(private val owner: LifecycleOwner) {
    @Suppress("UNCHECKED_CAST")
    fun launch(block: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        owner.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

/**
 * A new wrapper on each read; it holds only the owner.
 */
val LifecycleOwner.scope: ActivityScope
    get() = ActivityScope(this)
