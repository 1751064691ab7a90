/*
 * Epoxy model that builds a PaymentChannelItem in code and binds it with the channel, its selected
 * state, the click callback and whether it is the only channel.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.book.model.PaymentChannel
import com.airbnb.epoxy.EpoxyModel

/** Model of one payment channel in the channel carousel. */
class PaymentChannelItem_ : EpoxyModel<PaymentChannelItem>() {
    private var data: PaymentChannel? = null
    private var selected = false
    private var single = false
    private var click: (String) -> Unit = {}

    fun data(channel: PaymentChannel) = apply { onMutation(); data = channel }
    fun select(selected: Boolean) = apply { onMutation(); this.selected = selected }
    fun isSingle(single: Boolean) = apply { onMutation(); this.single = single }
    fun itemClickListener(listener: (String) -> Unit) = apply { onMutation(); click = listener }

    /**
     * There is no layout resource because the view comes from buildView, so the view type is the
     * class hash instead of a layout id.
     */
    override fun getDefaultLayout() = 0
    override fun getViewType() = javaClass.hashCode()
    override fun buildView(parent: ViewGroup): View = PaymentChannelItem(parent.context)

    override fun bind(view: PaymentChannelItem) {
        view.listener = click
        view.bind(data!!, selected)
        // This must run after view.bind, which sets a click listener and so makes the view
        // clickable; a single channel is then made unclickable again.
        view.isClickable = !single
    }

    override fun equals(other: Any?) =
        other is PaymentChannelItem_ && super.equals(other) && data == other.data && selected == other.selected && single == other.single
    override fun hashCode() = ((super.hashCode() * 31 + data.hashCode()) * 31 + selected.hashCode()) * 31 + single.hashCode()
}
