/*
 * Holder base that keeps the item's root view from bindView and lets subclasses declare child
 * views by ID through bind delegates.
 */
package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    /** The [View] root for this epoxy holder. */
    protected lateinit var view: View

    /** Looks up the view with the given [id] below [view] on first access. */
    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // Reading such a property before bindView fails on the uninitialized lateinit view.
        return Lazy { holder, property ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    class Lazy<V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {

        object EMPTY

        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            // EMPTY marks an unset value, so the lookup runs only on the first read and its result
            // stays cached even if bindView later sets a new root.
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return this.value as V
        }
    }
}
