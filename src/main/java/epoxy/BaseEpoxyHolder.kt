package epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An Epoxy holder whose views are looked up by id, once, after the item view is bound. */
abstract class BaseEpoxyHolder : EpoxyHolder() {
    private lateinit var itemView: View

    override fun bindView(itemView: View) {
        this.itemView = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> =
        object : ReadOnlyProperty<BaseEpoxyHolder, V> {
            // Caches the first view found; a miss is not cached, so the lookup runs again on the
            // next read.
            private var view: V? = null

            // Read before bindView, the lateinit itemView is not yet set and throws.
            override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V =
                view ?: thisRef.itemView.findViewById<V>(id)?.also { view = it }
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
}
