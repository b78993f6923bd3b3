/*
 * Gson reads each field from the remote JSON by its SerializedName, and a key the JSON lacks
 * leaves its field null.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config CONFIG: fetch interval, limits and timeouts; a missing value leaves the caller's own default. */
@Keep
data class FetchConfig(
    @SerializedName("fetch_interval_in_hours")
    val fetchIntervalInHours: Long?,
    @SerializedName("hide_suggestion_images_after_saved")
    val hideSuggestionImagesAfterSaved: Int?,
    @SerializedName("jwt_duration_in_minutes")
    val jwtDurationInMinutes: Int?,
    @SerializedName("max_free_download_count")
    val maxFreeDownloadCount: Int?,
    @SerializedName("request_timeout_in_second")
    val requestTimeoutInSecond: Long?,
    @SerializedName("latest_app_version")
    val latestAppVersion: String?,
) {
    companion object {
        /**
         * Every field here is null, the same as a config whose JSON carries none of the keys.
         */
        @JvmField
        val defaultConfig = FetchConfig(null, null, null, null, null, null)
    }
}
