/*
 * Gson model holding an optional list of keys read from JSON.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPropertyConfig(
    @SerializedName("keys")
    val keys: List<String>?
)
