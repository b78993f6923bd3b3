/*
 * Each property delegate caches its own view. Reading a property before bindView fails on the
 * uninitialized lateinit item view.
 */
package holders

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Epoxy holder whose views are looked up by id the first time each is read, after bindView.
 */
abstract class LazyViewHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> lazyView(id: Int): ReadOnlyProperty<LazyViewHolder, V> =
        LazyView { holder, property ->
            holder.view.findViewById(id)
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }

    private class LazyView<V>(private val initializer: (LazyViewHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<LazyViewHolder, V> {
        private var value: Any? = null

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: LazyViewHolder, property: KProperty<*>): V {
            // Null means not yet found. A missing id throws without caching, so the next read
            // searches again.
            if (value == null) value = initializer(thisRef, property)
            return value as V
        }
    }
}
