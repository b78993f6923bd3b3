package homeui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ixvelio.app.remove.R

/** Rounds the corners of the views it is set on (Home's banner animations, popup images); [owner] is the screen or dialog. */
class RoundedOutlineProvider(private val owner: Any) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.banner_corner_radius)
        // The outline is worked out again on each update, so the corners follow the view's current
        // size.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
