/*
 * An ObservableOnSubscribe for one Play Billing product details query. Each subscription starts a
 * new query and ends in a single emission or an error.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Queries the details of the given products, caches them for the purchase flow and emits them. */
internal class MessageItemDecoration(
    private val productIds: ArrayList<String>,
    private val owner: GooglePaymentManager,
    private val productType: Int
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Type 2 queries subscriptions, and any other value queries one-time products.
        val type = if (productType == 2) "subs" else "inapp"
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        owner.billingClient.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode != 0) {
                // When the subscriber is disposed, tryOnError drops the error instead of sending
                // it to RxJava's global handler. The message carries the billing code, as in gp_3.
                emitter.tryOnError(IllegalStateException("gp_${result.responseCode}"))
                return@queryProductDetailsAsync
            }
            // The cache is filled before any listener sees the details. It is keyed by product id,
            // so a repeated id overwrites the earlier entry.
            details.forEach { owner.productDetailsCache[it.productId] = it }
            owner.listener?.onProductsLoaded(details)
            emitter.onNext(details)
            emitter.onComplete()
        }
    }
}
