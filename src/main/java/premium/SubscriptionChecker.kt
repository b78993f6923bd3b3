package premium

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the user holds a purchased plan, as BaseViewModel last saw it. */
object SubscriptionChecker {
    /**
     * Starts false: until BaseViewModel sets it, every user counts as not premium.
     */
    private val premium = MutableStateFlow(false)

    val premiumFlow: StateFlow<Boolean> = premium.asStateFlow()

    @JvmStatic
    fun setPremium(value: Boolean) {
        premium.value = value
    }

    @JvmStatic
    fun isPremium(): Boolean = premium.value
}
