package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzm
import dd.PaymentListener
import ed.AdEvent
import ed.PaymentResult
import ed.PurchaseRecord
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import app.analytics.upload.b_2
import app.analytics.upload.c_2
import app.analytics.upload.e_2
import app.analytics.upload.f_2
import app.analytics.upload.g_2
import app.analytics.upload.h_2
import app.analytics.upload.j_2
import app.analytics.upload.n_2

/**
 * Google Play implementation of PaymentGateway. Every outcome is delivered through the optional
 * listener, so nothing is reported while it is null.
 */
class GooglePaymentManager internal constructor(
    client: c_2
) : PaymentGateway, h_2 {

    val billingClient: b_2 = client

    private val refreshEvents = PublishSubject.create<Any>()

    @JvmField
    var listener: PaymentListener? = null

    // 商品详情缓存；以及 purchaseToken 与 productId 的对应关系，用于确认购买后回调时获取 productId
    val productDetailsCache = mutableMapOf<String, j_2>()
    /**
     * Filled by acknowledgePurchase and read, but not removed, by the acknowledge callback c.
     */
    val purchaseTokenToProductIdMap = mutableMapOf<String, String>()

    override fun onPurchasesUpdated(billingResult: f_2, purchases: List<Purchase>) {
        purchases.toString()
        // Result code mapping: 0 inspects the purchases, 1 gives USER_CANCEL, 7 gives
        // PRODUCT_OWNED, and anything else gives UNKNOWN_ERROR with message "gp_<code>" (code 3
        // gives "gp_3"). outTradeNo is the first purchase's d()[0], or "" when the list is empty.
        when (billingResult.a) {
            0 -> {
                // A success code with no purchases is reported as a cancellation.
                if (purchases.isNullOrEmpty()) {
                    listener?.onPaymentCancelled()
                    return
                }

                // 仅处理第一笔购买交易
                for (purchase in purchases) {
                    // A missing "acknowledged" key defaults to true. So only a purchase explicitly
                    // marked unacknowledged, with b() == 1, counts as a new success.
                    if (purchase.b() == 1
                        && !purchase.c.optBoolean("acknowledged", true)
                    ) {
                        // 购买成功，通知监听器携带 productId 与 purchaseToken
                        val purchaseRecord = PurchaseRecord(
                            isSubscribed = true,
                            orderId = purchase.d()[0] as String,
                            outTradeNo = purchase.c(),
                            receipt = purchase.a()?.a as String? ?: ""
                        )
                        listener?.onOrderCreated(
                            PaymentResult(
                                status = ActionStatus.SUCCESS,
                                outTradeNo = purchase.d()[0] as String,
                                purchaseRecord = purchaseRecord
                            )
                        )
                        return
                    }
                    // 不是待确认的已购买状态，取消支付流程
                    purchase.toString()
                    // Any other first purchase ends the flow as cancelled. Either way the loop
                    // returns on its first pass and never looks at a second purchase.
                    listener?.onPaymentCancelled()
                    return
                }
            }

            1 -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.USER_CANCEL,
                            outTradeNo = purchases[0].d()[0] as String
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
                // These codes are handled exactly like the else branch.
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = purchases[0].d()[0] as String,
                            message = "gp_${billingResult.a}"
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = "",
                            message = "gp_${billingResult.a}"
                        )
                    )
                }
            }

            7 -> {
                if (!purchases.isNullOrEmpty()) {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.PRODUCT_OWNED,
                            outTradeNo = purchases[0].d()[0] as String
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
                            outTradeNo = purchases[0].d()[0] as String,
                            message = "gp_${billingResult.a}"
                        )
                    )
                } else {
                    listener?.onOrderCreated(
                        PaymentResult(
                            status = ActionStatus.UNKNOWN_ERROR,
                            outTradeNo = "",
                            message = "gp_${billingResult.a}"
                        )
                    )
                }
            }
        }
    }


    override fun queryActiveSubscriptions() {
        // 使用 "subs" SKU 类型查询所有有效订阅记录
        val queryParams = LoadMoreScrollListener("subs", this, false)

        // 调用 Google Play 接口查询购买记录
        val client = billingClient as c_2
        // billingClient is the val assigned from the c_2 constructor argument, so this cast cannot
        // fail. force is always false for subscriptions.
        client.k("subs", queryParams)
    }

    override fun c(billingResult: f_2, purchaseToken: String) {
        when (billingResult.a) {
            0 -> {
                // A token not registered by acknowledgePurchase produces no listener call, on
                // success or on failure.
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
     * The mapping must be stored before the request is sent, because c looks up this token to
     * recover the productId.
     */
    override fun acknowledgePurchase(purchaseToken: String, productId: String) {
        // 存储以便后续回调
        purchaseTokenToProductIdMap[purchaseToken] = productId

        g_2.a_2()
        val params = g_2()
        params.a = purchaseToken

        billingClient.a(params, this)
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
        // A cache hit launches the flow at once. A miss first queries product details, and
        // PurchaseFlowLauncher launches the flow or reports gp_no_SKU when they arrive.
        val cachedDetails = productDetailsCache[productId]
        if (cachedDetails != null) {
            val productParams = e_2.b_2.a_2()
            productParams.a = cachedDetails
            if (cachedDetails.a() != null) {
                productParams.b = cachedDetails.a().d
            }
            zzm.zzc(productParams.a, "ProductDetails is required for constructing ProductDetailsParams.")
            zzm.zzc(productParams.b, "offerToken is required for constructing ProductDetailsParams.")

            val flowParams = e_2.a_2()
            flowParams.b = ArrayList(listOf(e_2.b_2(productParams)))
            flowParams.a = orderId

            billingClient.b(fragment.requireActivity(), flowParams.a())
        } else {
            val productInfoBuilder = n_2.b_2.a_2()
            productInfoBuilder.a = productId
            // Only 2 selects subscriptions; every other value, including unknown ones, is queried
            // as in-app.
            productInfoBuilder.b = if (productType == 2) "subs" else "inapp"
            val productInfo = productInfoBuilder.a()

            val queryParams = n_2.a_2()
            queryParams.a(listOf(productInfo))

            billingClient.c(
                n_2(queryParams), PurchaseFlowLauncher(orderId, this, fragment, productId)
            )
        }
    }

    override fun onBillingServiceConnected() {}

    override fun queryInAppPurchases(force: Boolean) {
        val queryParams = LoadMoreScrollListener("inapp", this, force)
        // The cast always succeeds, as in queryActiveSubscriptions. force is passed through
        // unchanged for in-app queries.
        val client = billingClient as c_2
        client.k("inapp", queryParams)
    }


    override fun createProductObservable(
        productType: Int,
        productIds: ArrayList<String>
    ): ObservableCreate<Any> {
        // Nothing runs until the observable is subscribed, and each subscription runs the source
        // again.
        return ObservableCreate(MessageItemDecoration(productIds, this, productType))
    }
}
