package premium

import com.android.billingclient.api.BillingClient
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import repository.RefreshPurchasesTask
import kotlin.coroutines.Continuation

/**
 * "Restore purchase" of the premium plans screen: asks the store again for the user's
 * subscriptions and one-time purchases; SubscriptionRepository takes them in (acknowledging new
 * ones), and the premium state follows through checkSubscriptionStatus. With none, the screen is
 * told ([PremiumViewModel.noPurchaseFound]).
 */
class RestorePurchaseJob(
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.subscriptionRepository
        // Refreshed before the queries; the queries' results only decide whether the screen is
        // told nothing was found.
        RefreshPurchasesTask(repository, scope)()
        val purchases = SubscriptionRepository.queryPurchases(repository, BillingClient.ProductType.SUBS) +
            SubscriptionRepository.queryPurchases(repository, BillingClient.ProductType.INAPP)
        // Subscriptions and one-time purchases are counted together; only an empty total is
        // signalled, and a found purchase gives no event here.
        if (purchases.isEmpty()) viewModel.noPurchaseFound.emit(Unit)
    }
}
