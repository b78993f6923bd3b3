/*
 * Wraps the list of restyle effects from a JSON response, and the list stays null when styles is
 * absent.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleEffectsResponse(
    @SerializedName("styles")
    val styles: List<Effect>? = null,
)
