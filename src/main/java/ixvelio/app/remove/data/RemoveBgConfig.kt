/*
 * Holds background-removal settings that Gson fills from the snake_case keys named in
 * @SerializedName, and turns the two ad-type strings into reward-ad flags.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import util.orFalse

@Keep
data class RemoveBgConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int,
    @SerializedName("premium_dimension")
    val premiumDimension: Int,
    @SerializedName("saving_ad_type")
    val savingAdType: String?,
    @SerializedName("remove_bg_ad_type")
    val removeBgAdType: String?,
) {
    /**
     * The match ignores case and looks for a substring, so "Rewarded" counts. A null type makes
     * the safe call yield null, which orFalse turns into a Boolean.
     */
    val shouldShowRewardAdsWhenRemovingBg: Boolean
        get() = removeBgAdType?.contains("reward", true).orFalse

    val shouldShowRewardAdsWhenSavingImage: Boolean
        get() = savingAdType?.contains("reward", true).orFalse
}
