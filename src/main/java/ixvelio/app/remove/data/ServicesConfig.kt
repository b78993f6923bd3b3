/*
 * Decides which service identifiers the app offers and where each one is listed: the home banner,
 * the home selector and the popup shown after a save. The lists keep their order, while the
 * available set drops duplicates.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServicesConfig(
    @SerializedName("available_service")
    val availableServices: Set<String>,
    @SerializedName("home_top_banner")
    val homeTopBannerServices: List<String>,
    @SerializedName("home_service_selector")
    val homeSelectorServices: List<String>,
    @SerializedName("saved_success_popup")
    val savedSuccessPopupServices: List<String>,
) {
    companion object {
        /**
         * The fallback makes eight services available. The banner lists seven of them and leaves
         * out restyle, while the selector and the popup each list seven and leave out one_touch.
         */
        @JvmField
        val default = ServicesConfig(
            availableServices = setOf(
                "remove_object",
                "enhance_image",
                "restyle",
                "anime",
                "remove_background",
                "sky_wizard",
                "restoration",
                "one_touch",
            ),
            homeTopBannerServices = listOf(
                "remove_object",
                "enhance_image",
                "remove_background",
                "anime",
                "sky_wizard",
                "restoration",
                "one_touch",
            ),
            homeSelectorServices = listOf(
                "restyle",
                "enhance_image",
                "anime",
                "remove_object",
                "remove_background",
                "sky_wizard",
                "restoration",
            ),
            savedSuccessPopupServices = listOf(
                "enhance_image",
                "anime",
                "restyle",
                "remove_object",
                "remove_background",
                "sky_wizard",
                "restoration",
            )
        )
    }
}
