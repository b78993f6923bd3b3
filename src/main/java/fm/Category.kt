package fm

import da.Selection
import ixvelio.app.remove.data.Effect

/**
 * One category of the anime effect screen (its tab and its pager page): the styles of the imagen
 * styles list that carry this category name.
 */
data class Category(
    override val name: String,
    val effects: List<Effect>,
) : Selection
