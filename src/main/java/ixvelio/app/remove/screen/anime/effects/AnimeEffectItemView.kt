/*
 * A card view that inflates item_anime_effect into itself and keeps an effect and a click
 * listener. The setters only store these. Refresh then copies them onto the thumbnail, the name,
 * the premium badge and the card's own click handling, so nothing changes on screen until it runs.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import coil.load
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect

/**
 * One anime effect card (item_anime_effect): its thumbnail, its name and, for a premium effect,
 * the PRO badge. Set the click listener and the effect, then [refresh].
 */
class AnimeEffectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val thumbnail: ImageView
    private val name: TextView
    private val premium: View
    private var effect: Effect? = null
    private var clickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_anime_effect, this, true)
        // Each !! fails at construction if the layout lacks that id.
        thumbnail = findViewById<ImageView>(R.id.thumbnail)!!
        name = findViewById<TextView>(R.id.name)!!
        premium = findViewById<View>(R.id.premium)!!
    }

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setEffect(effect: Effect) {
        this.effect = effect
    }

    fun refresh() {
        // With no effect set, refresh returns early and leaves the previous content and listener
        // in place.
        val effect = effect ?: return
        thumbnail.load(effect.thumbnailUrl)
        name.text = effect.name
        premium.visibility = if (effect.isPremium) View.VISIBLE else View.GONE
        // The listener goes on the whole card, not only the thumbnail.
        setOnClickListener(clickListener)
    }
}
