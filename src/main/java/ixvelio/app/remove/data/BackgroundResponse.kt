package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A background list (new backgrounds of remove-background, skies of the sky wizard).
 */
@Keep
data class BackgroundResponse(
    @SerializedName("backgrounds")
    val backgrounds: List<PhotoBackground>? = null,
)
