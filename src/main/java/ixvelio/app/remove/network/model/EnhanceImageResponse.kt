package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Base64 PNG of the enhanced image (the upload scaled by the factor asked for), and the faces
 * found in the upload.
 */
@Keep
data class EnhanceImageResponse(
    @SerializedName("image_id")
    val imageId: String?,
    @SerializedName("output_image")
    val outputImage: String?,
    @SerializedName("faces")
    val faces: List<Face>? = null,
) {
    /** A face: its number and its box (x, y, width, height) in the upload's pixels. */
    @Keep
    data class Face(
        @SerializedName("id")
        val id: Int,
        @SerializedName("box")
        val box: List<Int>,
    )
}
