package premium

import kotlinx.coroutines.CoroutineScope
import repository.RefreshPurchasesTask
import kotlin.coroutines.Continuation

/**
 * "Restore purchase" of the premium plans screen: asks the store again for the user's
 * subscriptions and one-time purchases; SubscriptionRepository takes them in (acknowledging new
 * ones), and the premium state follows through checkSubscriptionStatus.
 */
class RestorePurchaseJob(
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RefreshPurchasesTask(viewModel.subscriptionRepository, scope)()
    }
}
