/*
 * Gson-mapped update prompt settings where status 2 means a forced update and status 1 an optional
 * one, each active only while 3.8.0 does not exceed maxVersionShow.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import util.parseVersion

@Keep
data class VersionConfig(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("max_version_show")
    val maxVersionShow: String?,
    @SerializedName("url_update")
    val url: String?
) {
    /**
     * A null maxVersionShow falls back to Int.MAX_VALUE, so the prompt is never capped.
     */
    val isForceUpdate
        get() = status == 2 && "3.8.0".parseVersion() <= (maxVersionShow?.parseVersion()
            ?: Int.MAX_VALUE)

    val isNewUpdate
        get() = status == 1 && "3.8.0".parseVersion() <= (maxVersionShow?.parseVersion()
            ?: Int.MAX_VALUE)
}
