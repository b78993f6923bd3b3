package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The box list and the png list are taken as parsed; nothing here checks their lengths.
 */
data class AdditionFaceResponse(
    @b_2("face_id")
    val faceId: Int?,
    @b_2("box")
    val box: List<Int>?,
    @b_2("png")
    val faces: List<String>?
)
