/*
 * Queries subscription and one-time purchases at the same time in the given scope and merges both
 * lists. The merged purchases go to the repository only when at least one was found.
 */
package repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

class RefreshPurchasesTask(
    private val repository: SubscriptionRepository,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val type = listOf(
            scope.async {
                SubscriptionRepository.queryPurchases(repository, "subs")
            },
            scope.async {
                SubscriptionRepository.queryPurchases(repository, "inapp")
            }
        )
        // awaitAll rethrows the first failure from either query.
        val purchases = type.awaitAll().flatten()
        if (purchases.isNotEmpty()) {
            repository.processPurchases(purchases.toList())
        }
    }
}
