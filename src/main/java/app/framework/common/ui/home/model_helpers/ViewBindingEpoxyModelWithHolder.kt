package app.framework.common.ui.home.model_helpers

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.viewbinding.ViewBinding

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        // The holder receives this model's runtime class, which is the subclass, not T.
        return ViewBindingHolder(javaClass)
    }

    override fun bind(holder: ViewBindingHolder) {
        /*
         * The holder keeps an untyped binding, so it has to be cast to the
         * binding type of this model.
         */
        @Suppress("UNCHECKED_CAST")
        val typedBinding = holder.viewBinding as T
        // Subclasses receive the binding already cast to T, so they need no casts of their own.
        typedBinding.bind()
    }

    /*
     * This version of bind() is the only one you need to override if you use a
     * subclass of this class. It will be called with the typed binding object
     * that's used by this model.
     */
    abstract fun T.bind()
}
