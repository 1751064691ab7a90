package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** An empty gap between the groups of a payment list. */
class PaymentSpacerModel : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.payment_spacer
}
