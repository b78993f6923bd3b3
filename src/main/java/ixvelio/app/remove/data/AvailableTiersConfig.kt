package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config AVAILABLE_TIERS: which save tiers the tier picker offers. */
@Keep
data class AvailableTiersConfig(
    @SerializedName("high")
    val high: Boolean?,
    @SerializedName("pro")
    val pro: Boolean?,
) {
    companion object {
        /**
         * A plain static field for Java callers; both flags null, so neither tier is said to be on
         * or off.
         */
        @JvmField
        val defaultConfig = AvailableTiersConfig(high = null, pro = null)
    }
}
