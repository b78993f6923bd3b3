/*
 * Inflates activity_restyle once and looks each used view up by id; the !! makes a missing id fail
 * with NullPointerException during inflate rather than at first use.
 */
package ixvelio.app.remove.screen.restyle

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.otaliastudios.zoom.ZoomImageView
import ixvelio.app.remove.R

/** Views of activity_restyle the restyle screen uses. */
class ActivityRestyleBinding(
    val root: View,
    val vSnapPad: ZoomImageView,
    val btnSave: TextView,
    val btnCompare: TextView,
    val rvEffects: EpoxyRecyclerView,
    val blockView: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityRestyleBinding {
            // With a null parent, the root's own layout_ attributes are not applied until
            // setContentView attaches it.
            val root = inflater.inflate(R.layout.activity_restyle, null, false)
            return ActivityRestyleBinding(
                root, root.findViewById<ZoomImageView>(R.id.vSnapPad)!!, root.findViewById<TextView>(R.id.btnSave)!!,
                root.findViewById<TextView>(R.id.btnCompare)!!, root.findViewById<EpoxyRecyclerView>(R.id.rvEffects)!!,
                root.findViewById<View>(R.id.blockView)!!
            )
        }
    }
}
