package util

/** Whether the share-app popup was offered in this process (it is offered once a session). */
object SharePopupTracker {
    @JvmStatic
    var isShown = false
}
