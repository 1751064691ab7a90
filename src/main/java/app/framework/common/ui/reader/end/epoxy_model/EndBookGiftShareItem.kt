/*
 * Binds the three end-of-book action buttons to one callback and tells them apart by index: 0 for
 * sendGift, 1 for vote and 2 for share.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.EndBookActionsBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass

@EpoxyModelClass
abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookActionsBinding>() {
    /**
     * Receives the tapped button's index. When this is null, taps do nothing.
     */
    @EpoxyAttribute
    var onShareClick: ((position: Int) -> Unit)? = null

    override fun EndBookActionsBinding.bind() {
        sendGift.setOnClickListener {
            onShareClick?.invoke(0)
        }
        vote.setOnClickListener {
            onShareClick?.invoke(1)
        }
        share.setOnClickListener {
            onShareClick?.invoke(2)
        }
    }
}
