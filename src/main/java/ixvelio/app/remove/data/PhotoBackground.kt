package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One background photo; the lists group them by category. isLocal marks a photo the user added.
 */
@Keep
data class PhotoBackground(
    @SerializedName("category")
    val category: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("is_local")
    val isLocal: Boolean = false,
)
