package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One detected object: the id of its mask, its type (an ObjectType name), its box
 * [left, top, width, height] and its mask as base64 PNG. isSelected is the user's pick.
 */
@Keep
data class DetectObjectModel(
    @SerializedName("required_mask_id")
    val requiredMaskId: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("box")
    val box: List<Int>?,
    @SerializedName("mask")
    val mask: String?,
    var isSelected: Boolean = false
)
