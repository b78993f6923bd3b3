package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of remote config PREMIUM_PLANS: a store product, whether it is offered, and its place. */
@Keep
data class PremiumPlan(
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("index")
    val index: Int,
)
