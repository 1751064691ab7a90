/*
 * Forwards a click on the pay button to the payment callback when a product is selected. The call
 * carries action code 13, the product, the auto-unlock checkbox state, whether the payment state's
 * balance status equals 4, and the current channel and platform. Product, channel and platform sit
 * in shared mutable holders, so the values used are those present at click time.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import app.framework.common.ui.payment.PaymentProduct
import billing.ChapterPaymentState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.PaymentBinding
import app.book.model.PaymentChannel
import kotlin.jvm.internal.Ref

class PaymentClickListener(
    val payProduct: Ref.ObjectRef<PaymentProduct?>,
    val paymentClick: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
    val binding: PaymentBinding,
    val dataHolder: Any,
    val currentChannel: Ref.ObjectRef<PaymentChannel?>,
    val currentPlatform: Ref.ObjectRef<String?>,

    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        payProduct.element?.let {
            paymentClick(
                13,
                it,
                binding.paymentAutoUnlock.isChecked,
                (dataHolder as ChapterPaymentState).balance?.status == 4,
                currentChannel.element,
                currentPlatform.element
            )
        }
        // The click is tracked even when no product was selected and the callback was skipped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
