package ixvelio.app.remove.network.model

import okhttp3.MultipartBody

/**
 * What the large-image save (api/v6/save_large_image) sends, as the form parts the call hands on:
 * the session id, the original image, the shown result as base64 and the height limit.
 */
data class SaveLargeImageModel(
    val sessionId: MultipartBody.Part,
    val originalImage: MultipartBody.Part,
    val previewImage: MultipartBody.Part,
    val maskBase: MultipartBody.Part
)
