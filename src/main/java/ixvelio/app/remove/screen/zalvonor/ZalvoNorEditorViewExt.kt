package ixvelio.app.remove.screen.zalvonor

import android.graphics.drawable.Drawable
import app.zalvonor.ZalvoNorImageCallback
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Loads the sky at [url] into the sky view; [onLoading] hears true when the load starts and false
 * when it ends, [onLoaded] gets the loaded sky. The same url is loaded only once; a null url
 * clears the sky.
 */
fun ZalvoNorEditorView.setImageUrl(url: String?, onLoading: (Boolean) -> Unit, onLoaded: (Drawable) -> Unit) {
    val skyView = binding.zalvoNorImageView
    // The tag is the dedupe key. It is set before the load starts, so a repeat call while loading
    // is skipped too, and two null calls in a row return here.
    if (skyView.tag == url) return
    skyView.tag = url
    if (url == null) {
        skyView.setImageDrawable(null)
        return
    }
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(ZalvoNorImageCallback(this, onLoading, onLoaded))
        .build()
    context.imageLoader.enqueue(request)
}

/** [skyAlpha] runs from 0 to 100. */
fun ZalvoNorEditorView.setSkyBackground(skyAlpha: Float) {
    // Maps 0 to 100 onto view alpha 0 to 1, so 75 gives 0.75.
    binding.zalvoNorImageView.alpha = skyAlpha / 100f
}

/** The sky's average colour over the photo, at [alpha] (0 to 100); null for none. */
fun ZalvoNorEditorView.setAverageColor(color: Int?, alpha: Float) {
    binding.imgOriginal.setOverlayColor(color, alpha)
}
