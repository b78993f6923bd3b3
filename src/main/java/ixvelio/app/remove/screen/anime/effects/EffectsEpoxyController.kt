/*
 * Builds one category's effect cards with Epoxy. SetEffects stores the list and requests a
 * rebuild, and each effect becomes a model that creates an AnimeEffectItemView in code. Binding
 * gives the card its click listener and effect before refresh paints them.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.data.Effect

/** The effects of one category, as AnimeEffectItemView cards; a tap tells the listener. */
class EffectsEpoxyController : EpoxyController() {

    interface Listener {
        fun onEffectClick(effect: Effect)
    }

    var listener: Listener? = null
    private var effects: List<Effect> = emptyList()

    fun setEffects(effects: List<Effect>) {
        this.effects = effects
        requestModelBuild()
    }

    override fun buildModels() {
        effects.forEach { effect ->
            EffectModel(effect) { listener?.onEffectClick(effect) }.id(effect.styleId).addTo(this)
        }
    }

    private class EffectModel(val effect: Effect, val onClick: () -> Unit) : EpoxyModel<AnimeEffectItemView>() {

        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup) = AnimeEffectItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: AnimeEffectItemView) {
            // Refresh must come last, because the card only applies the listener and effect stored
            // by the two setters when it runs.
            view.setClickListener { onClick() }
            view.setEffect(effect)
            view.refresh()
        }

        override fun equals(other: Any?): Boolean = other is EffectModel && other.effect == effect && super.equals(other)

        override fun hashCode(): Int = 31 * super.hashCode() + effect.hashCode()
    }
}
