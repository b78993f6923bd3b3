package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Objects found in the image, one a connected part of the mask sent.
 */
@Keep
data class ScanObjectResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("objects")
    val objects: List<DetectObjectModel>?
)
