package of

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The activity's lifecycle scope. */
val LifecycleOwner.scope: CoroutineScope
    get() = lifecycleScope
