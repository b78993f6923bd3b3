package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the key list exactly as parsed; null means the field was absent.
 */
@Keep
data class UserPropertyConfig(
    @b_2("keys")
    val keys: List<String>?
)
