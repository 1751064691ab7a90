/*
 * Adapts a Google Play BillingClient to the PaymentGateway interface and turns billing callbacks
 * into PaymentListener events. A purchase starts in launchBillingFlow, which uses a cached
 * ProductDetails or queries one and hands off to PurchaseFlowLauncher. Play then reports back
 * through onPurchasesUpdated, which emits onOrderCreated with a status. The caller next calls
 * acknowledgePurchase, which stores the token's product ID before consuming, so that
 * onConsumeResponse can report onPaymentResult with that ID. The listener and both maps are plain
 * mutable state shared across these callbacks.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import dd.PaymentListener
import ed.AdEvent
import ed.PaymentResult
import ed.PurchaseRecord
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject

/**
 * Implements both billing listener interfaces itself, so consumeAsync is handed this instance and
 * its result lands in onConsumeResponse.
 */
class GooglePaymentManager internal constructor(
    client: BillingClient
) : PaymentGateway, PurchasesUpdatedListener, ConsumeResponseListener {

    val billingClient: BillingClient = client

    private val refreshEvents = PublishSubject.create<Any>()

    /**
     * Every callback goes through ?., so while this is null all outcomes are dropped without
     * error.
     */
    @JvmField
    var listener: PaymentListener? = null

    // 商品详情缓存；以及 purchaseToken 与 productId 的对应关系，用于确认购买后回调时获取 productId
    val productDetailsCache = mutableMapOf<String, ProductDetails>()
    /**
     * Written in acknowledgePurchase and read in onConsumeResponse; a token consumed without
     * passing through acknowledgePurchase produces no consume callback.
     */
    val purchaseTokenToProductIdMap = mutableMapOf<String, String>()

    /**
     * Maps the response code to exactly one listener call. When purchases are present, outTradeNo
     * is the first product ID of the first purchase, otherwise "". For example, code 7 with a
     * purchase of "gold_100" yields PRODUCT_OWNED with outTradeNo "gold_100".
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        purchases.toString()
        when (billingResult.responseCode) {
            // 0 is BillingResponseCode.OK; an OK result with a null or empty list is still
            // reported as a cancellation.
            0 -> {
                if (purchases.isNullOrEmpty()) {
                    listener?.onPaymentCancelled()
                    return
                }

                // 仅处理第一笔购买交易
                for (purchase in purchases) {
                    // Only a purchase that is PURCHASED and not yet acknowledged counts as
                    // success. Because both branches return, a pending or already acknowledged
                    // first purchase ends the flow as cancelled.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                        // 购买成功，通知监听器携带 productId 与 purchaseToken
                        val purchaseRecord = PurchaseRecord(
                            isSubscribed = true,
                            orderId = purchase.products[0],
                            outTradeNo = purchase.purchaseToken,
                            receipt = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        )
                        listener?.onOrderCreated(
                            PaymentResult(
                                status = ActionStatus.SUCCESS,
                                outTradeNo = purchase.products[0],
                                purchaseRecord = purchaseRecord
                            )
                        )
                        return
                    }
                    // 不是待确认的已购买状态，取消支付流程
                    purchase.toString()
                    listener?.onPaymentCancelled()
                    return
                }
            }

            // 1 is USER_CANCELED; it is reported via onOrderCreated with USER_CANCEL, not via
            // onPaymentCancelled as in the OK branch.
            1 -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.USER_CANCEL,
                            outTradeNo = purchases[0].products[0]
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.USER_CANCEL,
                            outTradeNo = ""
                        )
                    )
                }
            }

            -2, -1, 2, 3 -> {
                // These codes and the else branch give the same UNKNOWN_ERROR result, with the
                // message "gp_" plus the raw code, e.g. "gp_-1".
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = purchases[0].products[0],
                            message = "gp_${billingResult.responseCode}"
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = "",
                            message = "gp_${billingResult.responseCode}"
                        )
                    )
                }
            }

            // 7 is ITEM_ALREADY_OWNED.
            7 -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.PRODUCT_OWNED,
                            outTradeNo = purchases[0].products[0]
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.PRODUCT_OWNED,
                            outTradeNo = ""
                        )
                    )
                }
            }

            else -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = purchases[0].products[0],
                            message = "gp_${billingResult.responseCode}"
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = "",
                            message = "gp_${billingResult.responseCode}"
                        )
                    )
                }
            }
        }
    }


    /**
     * Results are delivered to LoadMoreScrollListener, which receives this manager.
     */
    override fun queryActiveSubscriptions() {
        // 使用 "subs" SKU 类型查询所有有效订阅记录
        val queryParams = LoadMoreScrollListener("subs", this, false)

        // 调用 Google Play 接口查询购买记录
        // force is always false for subscriptions.
        billingClient.queryPurchasesAsync("subs", queryParams)
    }

    /**
     * Reports the consume outcome as an AdEvent for the product ID saved by acknowledgePurchase.
     * An unknown token produces no callback on success or failure.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        when (billingResult.responseCode) {
            0 -> {
                purchaseTokenToProductIdMap[purchaseToken]?.let { productId ->
                    listener?.onPaymentResult(
                        AdEvent(ActionStatus.SUCCESS, productId)
                    )
                }
            }

            else -> {
                purchaseTokenToProductIdMap[purchaseToken]?.let { productId ->
                    listener?.onPaymentResult(
                        AdEvent(ActionStatus.UNKNOWN_ERROR, productId)
                    )
                }
            }
        }
    }

    /**
     * Finishes the purchase by consuming it with consumeAsync, which in Play Billing also makes
     * the product buyable again. The map entry must be written before the call because
     * onConsumeResponse looks it up.
     */
    override fun acknowledgePurchase(purchaseToken: String, productId: String) {
        // 存储以便后续回调
        purchaseTokenToProductIdMap[purchaseToken] = productId

        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), this)
    }

    override fun onBillingServiceDisconnected() {}

    override fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    override fun launchBillingFlow(
        fragment: Fragment,
        productId: String,
        productType: Int,
        orderId: String
    ) {
        // A cache hit launches immediately. A miss queries details for this single product, and
        // PurchaseFlowLauncher launches with the first result or reports UNKNOWN_ERROR
        // "gp_no_SKU".
        val cachedDetails = productDetailsCache[productId]
        if (cachedDetails != null) {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(cachedDetails).build()
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams))
                .setObfuscatedAccountId(orderId).build()
            // requireActivity throws IllegalStateException if the fragment is not attached.
            billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
        } else {
            val productInfo = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(if (productType == 2) "subs" else "inapp").build()
            val queryParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(productInfo)).build()

            billingClient.queryProductDetailsAsync(
                queryParams, PurchaseFlowLauncher(orderId, this, fragment, productId)
            )
        }
    }

    override fun onBillingServiceConnected() {}

    /**
     * Results are delivered to LoadMoreScrollListener together with force.
     */
    override fun queryInAppPurchases(force: Boolean) {
        val queryParams = LoadMoreScrollListener("inapp", this, force)
        // force is passed through unchanged for in-app queries.
        billingClient.queryPurchasesAsync("inapp", queryParams)
    }


    /**
     * MessageItemDecoration becomes the subscribe logic of an RxJava ObservableCreate, so no query
     * runs until something subscribes, and it runs again for each subscriber.
     */
    override fun createProductObservable(
        productType: Int,
        productIds: ArrayList<String>
    ): ObservableCreate<Any> {
        return ObservableCreate(MessageItemDecoration(productIds, this, productType))
    }
}
