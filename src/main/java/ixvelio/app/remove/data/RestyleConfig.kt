/*
 * Holds restyle settings from JSON, and every field is nullable, so callers must handle absent
 * values.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int?,
    @SerializedName("premium_dimension")
    val premiumDimension: Int?,
    @SerializedName("saving_ad_type")
    val savingAdType: String?,
)
