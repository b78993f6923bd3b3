package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the sky mask: white where the sky is.
 */
@Keep
data class SkyMaskResponse(
    @SerializedName("output_image")
    val outputImage: String?
)
