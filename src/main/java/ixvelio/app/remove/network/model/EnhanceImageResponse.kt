package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the enhanced image, twice the size of the upload.
 */
@Keep
data class EnhanceImageResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?
)
