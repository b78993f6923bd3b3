package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import booleans.isTrue

/**
 * Keys on the fields come from b_2 annotations, so Kotlin property names can be renamed freely;
 * the JSON key strings cannot.
 */
@Keep
data class ZalvoNorConfig(
    @b_2("free_dimension")
    val freeDimension: Int,
    @b_2("premium_dimension")
    val premiumDimension: Int,
    @b_2("mask_dimension")
    val maskDimension: Int?,
    @b_2("saving_ad_type")
    val savingAdType: String?,
    @b_2("changing_sky_bg_ad_type")
    val changingSkyBgAdType: String?,
) {
    /**
     * Matches "reward" anywhere in the ad type, ignoring case; a null ad type yields false.
     */
    val shouldShowRewardAdsWhenSavingImage get() = savingAdType?.contains("reward", true).isTrue()
    val shouldShowRewardAdsWhenChangingSkyBg get() = changingSkyBgAdType?.contains("reward", true).isTrue()
}
