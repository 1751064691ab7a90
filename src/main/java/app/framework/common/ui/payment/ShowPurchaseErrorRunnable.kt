/*
 * Runs as a Runnable that shows a purchase-error dialog, using a fallback message when none is
 * given, and then reports the purchase to the fragment as failed.
 */
package app.framework.common.ui.payment

import com.joynovel.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShowPurchaseErrorRunnable(
    val message: String?,
    val fragment: PaymentFragment,
    val productId: String,
    val sku: String?
) : Runnable {

    override fun run() {
        val text = message ?: fragment.getString(R.string.dialog_text_error_other)
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(text)
            .setPositiveButton(fragment.getString(R.string.confirm), null)
            .setTitle(fragment.getString(R.string.dialog_title_error_purchase))
            .show()
        // Reported as soon as the dialog is shown, without waiting for the user to dismiss it;
        // requireContext above throws if the fragment is detached.
        fragment.reportPurchaseResult(productId, sku, false)
    }
}
