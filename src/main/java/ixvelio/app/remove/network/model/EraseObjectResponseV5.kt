package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the image with the masked pixels filled from around them.
 */
@Keep
data class EraseObjectResponseV5(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?
)
