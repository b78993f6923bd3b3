package upload

/** How much of an upload is sent, in per cent. */
data class UploadProgress(@JvmField val percent: Int)
