/*
 * Declares the operations GooglePaymentManager offers: billing connection hooks, purchase launch,
 * purchase queries, consumption, listener registration and the product-details observable.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import dd.PaymentListener
import io.reactivex.internal.operators.observable.ObservableCreate
import com.android.billingclient.api.BillingResult

interface PaymentGateway {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    fun onBillingServiceDisconnected()
    fun launchBillingFlow(fragment: Fragment, productId: String, productType: Int, orderId: String)
    fun setListener(listener: PaymentListener?)
    fun onBillingServiceConnected()
    fun queryActiveSubscriptions()
    fun acknowledgePurchase(purchaseToken: String, productId: String)
    fun queryInAppPurchases(force: Boolean)
    fun createProductObservable(
        productType: Int,
        productIds: ArrayList<String>
    ): ObservableCreate<Any>
}
