/*
 * An Epoxy model for a single text row whose bind sets nothing, so the row shows only what its
 * layout provides.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TextViewBinding
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<TextViewBinding>() {
    override fun TextViewBinding.bind() {
    }
}
