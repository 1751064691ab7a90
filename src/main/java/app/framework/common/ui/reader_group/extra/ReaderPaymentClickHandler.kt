/*
 * Routes clicks from the payment dialog's Epoxy rows by type code. Code 32 changes the selected
 * SKU in the dialog controller. Code 33 handles an operation banner by opening its URL through the
 * check-in popup helper. Every other code forwards the clicked data to the payment callback, along
 * with the auto-unlock state, the balance status check and the current channel and platform.
 * Channel and platform come from shared mutable holders, read at click time.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import billing.ChapterPaymentState
import com.elritix.domain.model.ActOperation
import app.ui.binding.PaymentBinding
import group.deny.app.analytics.AnalyticsHelper
import app.book.model.PaymentChannel
import helper.CheckInPopupHelper
import kotlin.jvm.internal.Ref

class ReaderPaymentClickHandler(
    val paymentController: ReaderPaymentDialogController,
    val onOperationClicked: () -> Unit,
    val context: Context,
    val onPaymentFallback: () -> Unit,
    val onPaymentClick: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
    val binding: PaymentBinding,
    val dataHolder: Any,
    val product: Ref.ObjectRef<PaymentChannel?>,
    val platform: Ref.ObjectRef<String?>
) :
    EpoxyOnItemClickListener {
    override fun onClick(
        type: Int,
        data: Any?,
        position: String?,
        sensorData: SensorData?
    ) {
        when (type) {
            // SKU selection: data is the SKU index
            32 -> {
                // Data that is not an Int is ignored, leaving the current SKU unchanged.
                if (data != null && data is Int) {
                    paymentController.updateCurrentSku(data)
                }
            }
            // Operation banner
            33 -> {
                if (data != null && data is ActOperation) {
                    // This callback runs before the URL is opened, whether or not opening
                    // succeeds.
                    onOperationClicked()
                    val checkInPopupHelper = CheckInPopupHelper()
                    // The result decides the path: when the helper handles the URL, the banner
                    // click is logged to both analytics sinks; when it does not, only the fallback
                    // runs.
                    var trigger = checkInPopupHelper.open(context, data.url, "reader")
                    if (trigger) {
                        val eventId = data.id.toString()
                        AnalyticsHelper.mFbLogger.a(
                            bundleOf("position" to "29", "event_id" to eventId),
                            "event_banner_click"
                        )
                        AnalyticsHelper.trackOperationClick(
                            data.id.toString(),
                            data.popPosition.toString(),
                            data.eventId,
                            data.groupId.toString()
                        )
                    }
                    // No analytics are sent on this path.
                    if (!trigger) {
                        onPaymentFallback()
                    }
                }
            }
            else -> {
                // Clicks with null data do nothing; otherwise the row's type code is passed
                // through as the payment action.
                data?.run {
                    onPaymentClick(
                        type,
                        this,
                        binding.paymentAutoUnlock.isChecked,
                        (dataHolder as ChapterPaymentState).balance?.status == 4,
                        product.element,
                        platform.element
                    )
                }
            }
        }
    }
}
