package listeners

import premium.SubscriptionChecker

/** Ads are removed for a premium user. */
object AdsRemovalState {
    /**
     * JvmStatic lets Java call AdsRemovalState.isRemoved() directly; the answer follows
     * SubscriptionChecker's current value.
     */
    @JvmStatic
    fun isRemoved(): Boolean = SubscriptionChecker.isPremium()
}
