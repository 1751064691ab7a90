/*
 * On click, switches the product page to its loading state before calling the refresh callback,
 * then tracks the click.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.PaymentBinding

class PaymentRefreshClickListener(
    val binding: PaymentBinding,
    val paymentRefresh: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.productPageState.showLoading()
        paymentRefresh.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
