/*
 * Supplies the single payment platform name held by ToastUtils as a one-item list.
 */
package app.framework.common.ui.payment

import util.ToastUtils

private object PaymentChooseDialogPlatforms : () -> List<String> {
    override fun invoke() = listOf(ToastUtils.paymentPlatform)
}
