package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import booleans.isTrue

/**
 * Keys on the fields come from SerializedName annotations, so Kotlin property names can be renamed freely;
 * the JSON key strings cannot.
 */
@Keep
data class ZalvoNorConfig(
    @SerializedName("free_dimension")
    val freeDimension: Int,
    @SerializedName("premium_dimension")
    val premiumDimension: Int,
    @SerializedName("mask_dimension")
    val maskDimension: Int?,
    @SerializedName("saving_ad_type")
    val savingAdType: String?,
    @SerializedName("changing_sky_bg_ad_type")
    val changingSkyBgAdType: String?,
) {
    /**
     * Matches "reward" anywhere in the ad type, ignoring case; a null ad type yields false.
     */
    val shouldShowRewardAdsWhenSavingImage get() = savingAdType?.contains("reward", true).isTrue()
    val shouldShowRewardAdsWhenChangingSkyBg get() = changingSkyBgAdType?.contains("reward", true).isTrue()
}
