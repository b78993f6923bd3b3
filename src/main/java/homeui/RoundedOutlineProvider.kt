package homeui

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ixvelio.app.remove.R

/** Rounds the corners of the views it is set on (Home's banner animations, popup images). */
class RoundedOutlineProvider(owner: Context) : ViewOutlineProvider() {
    private val radius = owner.resources.getDimension(R.dimen.banner_corner_radius)

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
