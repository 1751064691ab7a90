package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/** Holds the binding of a ViewBindingEpoxyModelWithHolder, made by the binding class's static bind(View). */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        var type = modelClass.genericSuperclass
        // Walks up to ViewBindingEpoxyModelWithHolder<T> to find T.
        while (!(type is ParameterizedType && type.rawType == ViewBindingEpoxyModelWithHolder::class.java)) {
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }
}
