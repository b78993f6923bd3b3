package app.model

import im.RenderCategory
import ixvelio.app.remove.data.Effect

/**
 * The anime effect picked on the effect selection screen and its render category, kept by
 * AnimeRepository.currentSelection for the anime screens that follow.
 */
data class EffectSelectionUseCase(
    val effect: Effect? = null,
    val renderCategory: RenderCategory? = null,
) {
    companion object {
        /**
         * [selection] with the effect and category given; a set bit of [mask] keeps the
         * selection's own value instead (1: effect, 2: category). The effect selection screen
         * passes mask 4 and a null fourth argument, so both are replaced.
         */
        @JvmStatic
        fun resolve(
            selection: EffectSelectionUseCase?,
            effect: Effect?,
            renderCategory: RenderCategory?,
            unused: Any?,
            mask: Int,
        ): EffectSelectionUseCase {
            // A null selection starts out empty, so a kept bit yields null. For example, selection
            // (A, X) with effect B and category Y gives (A, Y) under mask 1, and (B, Y) under mask
            // 4.
            val current = selection ?: EffectSelectionUseCase()
            return current.copy(
                effect = if (mask and 1 != 0) current.effect else effect,
                renderCategory = if (mask and 2 != 0) current.renderCategory else renderCategory,
            )
        }
    }
}
