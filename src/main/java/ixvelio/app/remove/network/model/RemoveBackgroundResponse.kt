package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the foreground mask: white on the subject, black on the background.
 */
@Keep
data class RemoveBackgroundResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?
)
