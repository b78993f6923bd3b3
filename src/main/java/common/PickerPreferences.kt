package common

import premium.SubscriptionChecker

/**
 * Whether the enhance editor opens at once for the image picked, without the free/pro mode
 * choice: so for a premium user. [defaultValue] stands while the premium state is unknown; it is
 * always known here (false until BaseViewModel finds a purchase).
 */
@Suppress("UNUSED_PARAMETER")
fun readPreference(defaultValue: Boolean? = null): Boolean? = SubscriptionChecker.isPremium()
