package billing

import premium.SubscriptionChecker

/** Whether the user is premium; [onResult] receives the same answer. */
fun isPremiumUser(onResult: ((Boolean) -> Unit)?): Boolean {
    val premium = SubscriptionChecker.isPremium()
    // The callback runs before the return, with the same value; a null callback is skipped.
    onResult?.invoke(premium)
    return premium
}
