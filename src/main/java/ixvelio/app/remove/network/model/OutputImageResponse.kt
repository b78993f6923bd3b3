package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One image the server made: base64 of its PNG bytes and the id the server keeps it under.
 */
@Keep
data class OutputImageResponse(
    @SerializedName("image")
    val image: String?,
    @SerializedName("image_id")
    val imageId: String?
)
