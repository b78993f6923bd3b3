package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ip info answer; country is the ISO code.
 */
@Keep
data class IpInfoModel(
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("region")
    val region: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("timezone")
    val timezone: String?
)
