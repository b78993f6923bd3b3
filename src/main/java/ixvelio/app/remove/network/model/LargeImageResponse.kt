package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the saved image, no taller than the maxHeight sent.
 */
@Keep
data class LargeImageResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?
)
