package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config APP_OPEN_ADS. */
@Keep
data class AppOpenAdsConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("show_on_resume_enabled")
    val showOnResumeEnabled: Boolean = false,
    @SerializedName("show_on_resume_first_launch_enabled")
    val showOnResumeFirstLaunchEnabled: Boolean = false,
)

/** Remote config INTERSTITIAL_ADS. */
@Keep
data class InterstitialAdsConfig(
    @SerializedName("enable")
    val enable: Boolean?,
    @SerializedName("show_ads_exit_app_enabled")
    val showAdsExitAppEnabled: Boolean = false,
    @SerializedName("after_remove_times")
    val afterRemoveTimes: Int?,
    @SerializedName("after_change_sky_times")
    val afterChangeSkyTimes: Int?,
    @SerializedName("show_ads_detecting_sky_enabled")
    val showAdsDetectingSkyEnabled: Boolean?,
    @SerializedName("show_ads_restoration_enabled")
    val showAdsRestorationEnabled: Boolean?,
    @SerializedName("show_ads_after_select_image_for_removing_object_enabled")
    val showAdsAfterSelectImageForRemovingObjectEnabled: Boolean?,
    @SerializedName("saved_image_popup_enabled")
    val savedImagePopupEnabled: Boolean = false,
)

/** Remote config NATIVE_ADS. */
@Keep
data class NativeAdsConfig(
    @SerializedName("enable")
    val enable: Boolean?,
    @SerializedName("image_picker_enabled")
    val imagePickerEnabled: Boolean?,
    @SerializedName("saved_image_popup_enabled")
    val savedImagePopupEnabled: Boolean?,
)
