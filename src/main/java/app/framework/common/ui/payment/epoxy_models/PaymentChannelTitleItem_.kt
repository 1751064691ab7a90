/*
 * Epoxy model for the channel heading; its only state, single, decides in bind whether the
 * inflated view shows or is GONE from the layout.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** The heading over the payment channels; hidden when there is only one channel. */
class PaymentChannelTitleItem_ : EpoxyModel<View>() {
    private var single = false

    fun isSingle(single: Boolean) = apply { onMutation(); this.single = single }
    override fun getDefaultLayout() = R.layout.payment_channel_title
    override fun bind(view: View) {
        view.visibility = if (single) View.GONE else View.VISIBLE
    }

    /**
     * single takes part in equality, so flipping it makes Epoxy rebind the heading.
     */
    override fun equals(other: Any?) = other is PaymentChannelTitleItem_ && super.equals(other) && single == other.single
    override fun hashCode() = super.hashCode() * 31 + single.hashCode()
}
