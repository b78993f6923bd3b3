/*
 * Forwards the isSkyDetecting flow to the background list's loading state.
 */
package ixvelio.app.remove.screen.zalvonor

class LoadingStateCollector(private val activity: ZalvoNorActivity) {
    fun update(isSkyDetecting: Boolean) {
        activity.backgroundController.apply {
            setLoading(isSkyDetecting)
        }
    }
}
