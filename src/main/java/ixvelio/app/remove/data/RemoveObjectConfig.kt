/*
 * Holds object-removal settings parsed by Gson, where every field may be null, plus a boolean view
 * of the local-save flag and a built-in fallback instance.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import util.orFalse

@Keep
data class RemoveObjectConfig(
    @SerializedName("save_image_local")
    val saveImageLocal: Boolean?,
    @SerializedName("standard_dimension")
    val standardDimension: Int?,
    @SerializedName("high_dimension")
    val highDimension: Int?,
    @SerializedName("pro_dimension")
    val proDimension: Int?,
) {
    /**
     * Folds a missing or null save_image_local into a plain Boolean through orFalse, so callers
     * never handle null.
     */
    val saveImageLocalEnable: Boolean
        get() = saveImageLocal.orFalse

    companion object {
        @JvmField
        val default = RemoveObjectConfig(
            saveImageLocal = false,
            standardDimension = 1200,
            highDimension = 1920,
            proDimension = 3000
        )
    }
}
