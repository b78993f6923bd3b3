package app.remove.ui

/**
 * One image of the anime result: [url] is the path of its picture's file, [imageId] the
 * id of the uploaded photo, [outputImageId] the id the server keeps this result under, [style] the
 * effect it was made with; [videoUrl] is empty until the video of this result has been made.
 */
data class ResultItem(
    val url: String,
    val imageId: String,
    val outputImageId: String,
    val style: String? = null,
    val videoUrl: String = ""
)
