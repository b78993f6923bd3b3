/*
 * Holds the anime transform remote config as Gson maps it from its JSON keys; @Keep stops code
 * shrinking from removing or renaming the class.
 */
package model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config ANIME_TRANSFORM_CONFIG. */
@Keep
data class AnimeTransformConfig(
    @SerializedName("dimension")
    @JvmField val dimension: Long,
    @SerializedName("types")
    @JvmField val types: List<String>,
    @SerializedName("use_rewarded_ad")
    val useRewardedAd: Boolean,
    @SerializedName("ads_type")
    val adsType: String,
) {
    /**
     * Gives the same value as the useRewardedAd property, under a method name.
     */
    fun useRewardedAd(): Boolean = useRewardedAd
}
