/*
 * Loads the premium plans to offer. Remote-config plans marked show are ordered by index, and
 * their non-empty product ids become the wanted list. Matching billing products are emitted in
 * that same order. Missing plans, an unconnected billing client or an empty product list emit
 * APIError, and the last two also start a fresh billing query.
 */
package premium

import repository.RemoteConfigRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.model.PlanProduct
import ixvelio.app.remove.data.PremiumPlan

object PremiumPlanSubscriptionsQuery {
    class PremiumPlanIndexComparator : Comparator<PremiumPlan> {
        override fun compare(a: PremiumPlan, b: PremiumPlan): Int {
            val firstIndex = a.index
            val secondIndex = b.index
            return compareValues(firstIndex, secondIndex)
        }
    }

    /**
     * Orders products by the position of their id in selectedIds. Only matching products are
     * sorted, so every id is found: ids [p2, p1] put the p2 product first.
     */
    class SelectedIdsIndexComparator(private val selectedIds: List<String>) : Comparator<PlanProduct> {
        override fun compare(a: PlanProduct, b: PlanProduct): Int {
            val firstId = a.productId
            val firstPosition = selectedIds.indexOf(firstId)
            val secondId = b.productId
            val secondPosition = selectedIds.indexOf(secondId)
            return compareValues(firstPosition, secondPosition)
        }
    }

    suspend fun run(viewModel: PremiumViewModel) {
        val plans = RemoteConfigRepository.getPremiumPlans() ?: emptyList()
        val indexComparator = PremiumPlanSubscriptionsQuery.PremiumPlanIndexComparator()
        val shownPlans = plans.filter { it.show }.sortedWith<PremiumPlan>(indexComparator)
        // A null productId becomes an empty string and is then dropped, so plans without one are
        // skipped rather than failing.
        val productIds = shownPlans.map { it.productId ?: "" }
        val selectedIds = productIds.filter { it.isNotEmpty() }
        if (selectedIds.isEmpty()) {
            viewModel.statusChannel.emit(PremiumError.APIError)
        } else {
            val repository = viewModel.subscriptionRepository
            if (repository.isBillingConnected()) {
                // Takes the current value of the products flow without waiting for a later one. A
                // null value gives an empty plan list, while an empty list is treated as an error.
                val products = repository.plans.asStateFlow().first()
                if (products != null) {
                    if (!products.isEmpty()) {
                        val matchingProducts = products.filter { selectedIds.contains(it.productId) }
                        val orderComparator = PremiumPlanSubscriptionsQuery.SelectedIdsIndexComparator(selectedIds)
                        val sortedProducts = matchingProducts.sortedWith<PlanProduct>(orderComparator)
                        viewModel.purchasedPlansChannel.emit(sortedProducts)
                    }
                    else {
                        viewModel.statusChannel.emit(PremiumError.APIError)
                        repository.queryBillingPlans()
                    }
                }
                else {
                    viewModel.purchasedPlansChannel.emit(emptyList())
                }
            }
            else {
                viewModel.statusChannel.emit(PremiumError.APIError)
                repository.queryBillingPlans()
            }
        }
    }
}
