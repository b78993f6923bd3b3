package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * imageId names the uploaded photo, outputImage the restored one; both ids feed the video call.
 */
@Keep
data class RestorationResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: OutputImageResponse?
)
