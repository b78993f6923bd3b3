/*
 * Inflates the splash layout and keeps its root and its progress bar together; the bar is looked
 * up once, at inflate time.
 */
package ab

import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import ixvelio.app.remove.R

/** Binding of layout activity_splash. */
class SplashBinding(val root: ConstraintLayout, val loadingProgress: ProgressBar) {
    companion object {
        fun inflate(inflater: LayoutInflater): SplashBinding {
            // No parent and no attach, so the caller must place root itself; the cast throws if
            // the layout's root is another view type.
            val root = inflater.inflate(R.layout.activity_splash, null, false) as ConstraintLayout
            // The !! throws when the layout has no loadingProgress view.
            return SplashBinding(root, root.findViewById<ProgressBar>(R.id.loadingProgress)!!)
        }
    }
}
