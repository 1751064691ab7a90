package dd

import ed.BuyResult
import ed.PaymentResult
import ed.PurchaseRecord

interface PaymentListener {
    /**
     * The product list may be null and its element type is unchecked.
     */
    fun onProductsLoaded(products: List<*>?)
    fun onOrderCreated(result: BuyResult)
    fun onRecordsUpdated(records: List<PurchaseRecord>)
    fun onPaymentResult(event: PaymentResult)
    fun onPaymentCancelled()
}
