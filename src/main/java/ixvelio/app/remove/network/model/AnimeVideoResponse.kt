package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The video URL field is read from the "output_video_url" key, not "video_url".
 */
@Keep
data class AnimeVideoResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_video_url")
    val videoUrl: String?
)
