/*
 * Holder finds the tile's views once Epoxy hands it the item view, and StyleModel fills them from
 * its effect, selected and clickListener fields on bind, taking the listener off on unbind. equals
 * and hashCode add only effect and selected to Epoxy's own state, so a new clickListener alone is
 * not a change.
 */
package stylelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect

/** One tile of the restyle style list (item_style): the style's thumbnail and name. */
class StyleItem {
    class Holder : EpoxyHolder() {
        lateinit var root: View
        lateinit var thumbnail: ImageView
        lateinit var name: TextView

        override fun bindView(itemView: View) {
            root = itemView
            // The !! fails here if the layout lacks either id.
            thumbnail = itemView.findViewById<ImageView>(R.id.styleThumbnail)!!
            name = itemView.findViewById<TextView>(R.id.styleName)!!
        }
    }
}

/** The Epoxy model of a style tile; the chosen style shows selected. */
open class StyleModel : EpoxyModelWithHolder<StyleItem.Holder>() {
    var effect: Effect? = null
    var selected: Boolean = false
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_style

    override fun createNewHolder(parent: android.view.ViewParent): StyleItem.Holder = StyleItem.Holder()

    override fun bind(holder: StyleItem.Holder) {
        holder.name.text = effect?.name.orEmpty()
        holder.thumbnail.load(effect?.thumbnailUrl)
        holder.root.isSelected = selected
        // Unselected tiles are dimmed to 70% opacity.
        holder.root.alpha = if (selected) 1f else 0.7f
        holder.root.setOnClickListener(clickListener)
    }

    override fun unbind(holder: StyleItem.Holder) {
        // The recycled view then keeps no click handler from this model.
        holder.root.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean =
        other is StyleModel && super.equals(other) && other.effect == effect && other.selected == selected

    override fun hashCode(): Int = (super.hashCode() * 31 + (effect?.hashCode() ?: 0)) * 31 + selected.hashCode()
}
