package app.model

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
    fun isDiscounted(): Boolean = originalPriceMicros != null && originalPriceMicros > priceMicros

    /** Percent off the undiscounted price, e.g. 10.00 against 20.00 gives 50; 0 when not discounted. */
    fun discountPercent(): Int =
        if (isDiscounted()) ((originalPriceMicros!! - priceMicros) * 100 / originalPriceMicros).toInt() else 0
}
