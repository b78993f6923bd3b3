package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One style of the restyle and anime lists; styleId is what the style part of the call sends.
 */
@Keep
data class Effect(
    @SerializedName("style_id")
    val styleId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
    /** The anime effect screen's category (the imagen styles list); the restyle list has none. */
    @SerializedName("category")
    val category: String? = null,
)
