/*
 * Gson maps the enhance result dimensions for premium and free use. defaultConfig, with both null,
 * is a config that sets neither value.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config ENHANCE_IMAGE_CONFIG. */
@Keep
data class EnhanceImageConfig(
    @SerializedName("premium_dimension")
    val premiumDimension: Int?,
    @SerializedName("free_dimension")
    val freeDimension: Int?,
) {
    companion object {
        @JvmField
        val defaultConfig = EnhanceImageConfig(premiumDimension = null, freeDimension = null)
    }
}
