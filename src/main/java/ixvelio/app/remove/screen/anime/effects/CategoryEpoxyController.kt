/*
 * Builds the row of category tabs with Epoxy. SetCategories stores the list and the selected
 * category and asks for a rebuild. BuildModels turns each category into a TextView model, marked
 * when it equals the selected one, and a tap forwards that category to the listener. Views are
 * created in code rather than from a layout resource.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import fm.Category
import ixvelio.app.remove.R

/** The row of anime effect categories; the selected one is marked, a tap tells the listener. */
class CategoryEpoxyController : EpoxyController() {

    interface Listener {
        fun onCategoryClick(category: Category)
    }

    var listener: Listener? = null
    private var categories: List<Category> = emptyList()
    private var selected: Category? = null

    fun setCategories(categories: List<Category>, selected: Category?) {
        this.categories = categories
        this.selected = selected
        requestModelBuild()
    }

    override fun buildModels() {
        // Ids come from the position, so equal categories at different positions still get
        // distinct ids.
        categories.forEachIndexed { index, category ->
            CategoryModel(category, category == selected) { listener?.onCategoryClick(category) }
                .id("category_$index").addTo(this)
        }
    }

    private class CategoryModel(
        val category: Category,
        val selected: Boolean,
        val onClick: () -> Unit,
    ) : EpoxyModel<TextView>() {

        /**
         * Zero because buildView creates the view in code, so no layout is inflated.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            // Padding is in raw pixels, 32 on the left and right.
            setPadding(32, 0, 32, 0)
        }

        override fun bind(view: TextView) {
            view.text = category.name
            view.isSelected = selected
            view.setBackgroundColor(ContextCompat.getColor(view.context, if (selected) R.color.anime_category_selected else R.color.anime_category))
            view.setOnClickListener { onClick() }
        }

        /**
         * Equality includes the selected flag, so a change of selection makes Epoxy rebind the
         * affected tabs.
         */
        override fun equals(other: Any?): Boolean =
            other is CategoryModel && other.category == category && other.selected == selected && super.equals(other)

        override fun hashCode(): Int = 31 * (31 * super.hashCode() + category.hashCode()) + selected.hashCode()
    }
}
