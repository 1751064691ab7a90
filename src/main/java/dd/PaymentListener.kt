/*
 * Callbacks for a payment flow: products loaded, order created, records updated, a result event
 * and cancellation.
 */
package dd

import ed.AdEvent
import ed.PaymentResult
import ed.PurchaseRecord

interface PaymentListener {
    fun onProductsLoaded(products: List<*>?)
    fun onOrderCreated(result: PaymentResult)
    fun onRecordsUpdated(records: List<PurchaseRecord>)
    fun onPaymentResult(event: AdEvent)
    fun onPaymentCancelled()
}
