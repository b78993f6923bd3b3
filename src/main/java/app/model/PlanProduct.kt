package app.model

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * A premium plan as the store sells it: its product id, plan type, ISO-8601 billing period
 * ("P1M"; none for a lifetime plan), and its price against the undiscounted one, in micros.
 */
class PlanProduct(
    val productId: String,
    val planType: String,
    val billingPeriod: String?,
    val isLifetime: Boolean,
    val priceMicros: Long,
    val originalPriceMicros: Long?,
) {
    /**
     * A missing original price, or one not above the price, counts as not discounted. The percent
     * is truncated in Long: 9.99 against 20.00 gives 50, because 1001000000 / 20000000 is 50.05.
     */
    fun isDiscounted(): Boolean = originalPriceMicros != null && originalPriceMicros > priceMicros

    /** Percent off the undiscounted price, e.g. 10.00 against 20.00 gives 50; 0 when not discounted. */
    fun discountPercent(): Int =
        if (isDiscounted()) ((originalPriceMicros!! - priceMicros) * 100 / originalPriceMicros).toInt() else 0

    /** The store's product (Play Billing 5 and later) or its older SKU that a purchase of this plan is made with. */
    @JvmField
    var productDetails: ProductDetails? = null

    /**
     * This may be set with productDetails or without it. getOfferDetails reads only
     * productDetails.
     */
    @JvmField
    var skuDetails: SkuDetails? = null

    /** The subscription offer of [productDetails] that the plan is bought with: its first. */
    fun getOfferDetails(): ProductDetails.SubscriptionOfferDetails? =
        productDetails?.subscriptionOfferDetails?.firstOrNull()
}
