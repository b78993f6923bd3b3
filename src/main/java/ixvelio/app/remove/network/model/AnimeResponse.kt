package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field is nullable, so a missing key parses to null instead of failing.
 */
@Keep
data class AnimeResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_images")
    val outputImages: List<OutputImageResponse>?
)
