package app.remove.editor

/**
 * One step of the remove-object edit history: the image the server returned (base64 and its id),
 * the object mask ids it removed, and whether it came from one touch.
 */
data class ActionRecord(
    val editedImage: EditedImage?,
    val deletedIds: List<String> = emptyList(),
    val isOneTouchResponse: Boolean = false
) {
    /**
     * Either part may be null: image is the base64 result, imageId the server's id for it.
     */
    data class EditedImage(val image: String?, val imageId: String?)
}
