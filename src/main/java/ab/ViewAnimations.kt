package ab

import android.view.View

/** Fades the view to transparent over [durationMs], then hides it. */
fun View.fadeOut(durationMs: Long, onAnimationStart: (() -> Unit)?, onAnimationEnd: (() -> Unit)?) {
    animate().alpha(0f).setDuration(durationMs)
        .withStartAction { onAnimationStart?.invoke() }
        .withEndAction {
            // The view is hidden only after the fade ends, and its alpha stays at 0, so showing it
            // again must also restore alpha.
            visibility = View.GONE
            onAnimationEnd?.invoke()
        }
        .start()
}
