package app.framework.common.ui.payment

import com.joynovel.app.R
import s7.b_2

/**
 * Must run while the fragment is attached, because requireContext and getString need it.
 */
class ShowPurchaseErrorRunnable(
    val message: String?,
    val fragment: PaymentFragment,
    val productId: String,
    val sku: String?
) : Runnable {

    override fun run() {
        // Falls back to the generic error text when message is null.
        val text = message ?: fragment.getString(R.string.dialog_text_error_other)
        val builder = b_2(fragment.requireContext())
        val params = builder.a
        params.f = text
        builder.d(fragment.getString(R.string.confirm))
        params.d = fragment.getString(R.string.dialog_title_error_purchase)
        builder.a().show()
        // Failure is reported as soon as show() returns, not when the dialog is dismissed.
        fragment.reportPurchaseResult(productId, sku, false)
    }
}
