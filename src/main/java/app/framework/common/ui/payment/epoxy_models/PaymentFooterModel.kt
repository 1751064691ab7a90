package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** The purchase tips closing a payment list. */
class PaymentFooterModel : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.payment_footer
}
