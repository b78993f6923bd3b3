package subscription

import app.model.PlanProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import ixvelio.app.remove.repository.SubscriptionRepository
import repository.RemoteConfigRepository

/**
 * The premium plans of remote config PREMIUM_PLANS as the store sells them (product details):
 * subscriptions with their period and, when an offer starts with a cheaper phase, that price
 * against the regular one; one-time products as lifetime plans. Products the store does not know
 * are left out. Each plan keeps its product details, which a purchase of it is made with.
 */
suspend fun FetchPlansTask(havingBillingInfo: SubscriptionRepository): List<PlanProduct>? {
    // Plans without a product id, or with an empty one, are dropped. With no ids the store is
    // never queried.
    val productIds = RemoteConfigRepository.getPremiumPlans().orEmpty().mapNotNull { it.productId }.filter { it.isNotEmpty() }
    if (productIds.isEmpty()) return emptyList()
    // The same ids go to both queries, so a plan is found whichever type it is sold as.
    val subscriptions = SubscriptionRepository.queryProductDetails(havingBillingInfo, BillingClient.ProductType.SUBS, productIds)
    val oneTime = SubscriptionRepository.queryProductDetails(havingBillingInfo, BillingClient.ProductType.INAPP, productIds)
    // filterIsInstance also drops null entries.
    val details = (subscriptions.productDetailsList.orEmpty() + oneTime.productDetailsList.orEmpty()).filterIsInstance<ProductDetails>()
    // Each plan keeps its product details, which the purchase is launched with.
    return details.mapNotNull { detail -> detail.toPlanProduct()?.also { it.productDetails = detail } }
}

/** The plans when the client supports subscriptions; the stand-in's store has one query path. */
suspend fun FetchPlansFallbackTask(havingBillingInfo: SubscriptionRepository): List<PlanProduct>? =
    FetchPlansTask(havingBillingInfo)

/** Whether the store reports a purchase of [productId] (subscription or one-time). */
suspend fun PurchaseCheckTask(productId: String, repository: SubscriptionRepository): Boolean? {
    // Purchases of both types are checked; a match in either counts.
    val purchases = SubscriptionRepository.queryPurchases(repository, BillingClient.ProductType.SUBS) +
        SubscriptionRepository.queryPurchases(repository, BillingClient.ProductType.INAPP)
    return purchases.any { productId in it.products }
}

private fun ProductDetails.toPlanProduct(): PlanProduct? {
    if (productType == BillingClient.ProductType.INAPP) {
        // A one-time product without an offer is dropped.
        val offer = oneTimePurchaseOfferDetails ?: return null
        // true marks the plan lifetime; it has no billing period.
        return PlanProduct(productId, productType, null, true, offer.priceAmountMicros, null)
    }
    // Only the first offer is read.
    val phases = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
    // The last phase is the regular price; a subscription with no phases is dropped.
    val regular = phases.lastOrNull() ?: return null
    val first = phases.first()
    return PlanProduct(
        productId,
        productType,
        regular.billingPeriod,
        false,
        first.priceAmountMicros,
        if (first !== regular) regular.priceAmountMicros else null,
    )
}
