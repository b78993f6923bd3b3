package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Objects suggested around the touched part of the mask.
 */
@Keep
data class OneTouchSuggestionResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("objects")
    val objects: List<DetectObjectModel>?
)
