/*
 * Holds restoration settings parsed by Gson, and derives reward-ad flags for the restore step and
 * the save step from their ad-type strings.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import util.orFalse

@Keep
data class RestorationConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int,
    @SerializedName("premium_dimension")
    val premiumDimension: Int,
    @SerializedName("saving_ad_type")
    val savingAdType: String?,
    @SerializedName("restoration_ad_type")
    val restorationAdType: String?,
) {
    /**
     * Matches "reward" anywhere in the string and ignores case. A null type goes through the safe
     * call to orFalse.
     */
    val shouldShowRewardAdsWhenRestoringImage: Boolean
        get() = restorationAdType?.contains("reward", true).orFalse

    val shouldShowRewardAdsWhenSavingImage: Boolean
        get() = savingAdType?.contains("reward", true).orFalse
}
