/*
 * A Google Play Billing query callback that turns purchased items into PurchaseRecords for
 * GooglePaymentManager's listener.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import ed.PurchaseRecord

/** Hands the owned purchases of one type to the listener; without force, acknowledged ones are left out. */
internal class LoadMoreScrollListener(
    private val type: String,
    private val owner: GooglePaymentManager,
    private val force: Boolean
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Any code other than OK (0) ends here without calling the listener.
        if (billingResult.responseCode != 0) return
        val records = purchases
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && (force || !it.isAcknowledged) }
            .map {
                // Only the first product id is kept. isSubscribed is true only for the subs type,
                // and receipt is empty when there is no account id.
                PurchaseRecord(
                    isSubscribed = type == "subs",
                    orderId = it.products[0],
                    outTradeNo = it.purchaseToken,
                    receipt = it.accountIdentifiers?.obfuscatedAccountId ?: ""
                )
            }
        // A null listener drops the records; an empty list is still delivered.
        owner.listener?.onRecordsUpdated(records)
    }
}
