package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinModel(@LayoutRes layoutRes: Int) : EpoxyModel<View>() {
    /**
     * The main [View] for this epoxy model.
     *
     * @see EpoxyModel.bind
     */
    private var view: View? = null
    private val layoutRes = layoutRes

    override fun getDefaultLayout() = layoutRes

    override fun bind(view: View) {
        // view is set before bind() runs, so delegates read inside bind() can find their views.
        this.view = view
        bind()
    }

    /** @see EpoxyModel.unbind */
    override fun unbind(view: View) {
        // After unbind, every delegate read throws because view is null.
        this.view = null
    }

    /** Looks up the view with the given [id] in this model's current view on each access. */
    fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinModel, V> {
        return object : ReadOnlyProperty<KotlinModel, V> {

            /**
             * Nothing is cached: each read searches the current view, and a view of the wrong type
             * also throws.
             */
            override fun getValue(thisRef: KotlinModel, property: KProperty<*>): V {
                @Suppress("UNCHECKED_CAST")
                return view?.findViewById<View>(id) as? V
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
            }
        }
    }

    /**
     * Perform any binding logic for this model. Actual binding of views should be delegated
     * using [bind]. This method will be called from [EpoxyModel.bind] once the view has
     * been set.
     */
    abstract fun bind()
}
