package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import ed.PaymentResult
import group.deny.platform_api.payment.model.ActionStatus

/**
 * 实现 [ProductDetailsResponseListener]，用于接收商品详情查询结果，
 * 并在结果成功后启动支付流程。
 *
 * @param orderId       用于透传至支付流程的订单号
 * @param fragment      用于启动支付界面的宿主 Fragment
 * @param skuId         请求的商品 ID，用于在错误时通知监听器
 * @param owner         [GooglePaymentManager] 实例，用于访问监听器与计费客户端
 */
internal class PurchaseFlowLauncher(
    private val orderId: String,
    private val owner: GooglePaymentManager,
    private val fragment: Fragment,
    private val skuId: String
) : ProductDetailsResponseListener {

    /**
     * Runs when the product details query ends. A nonzero result code or an empty list reports
     * UNKNOWN_ERROR with message "gp_no_SKU", using the requested sku id as outTradeNo.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        if (billingResult.responseCode == 0) {
            // 取结果中的第一个商品详情
            val details = productDetailsList.firstOrNull()
            if (details != null) {
                // 构造 ProductDetailsParams
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details).build()

                // 构造支付参数，并传入 orderId
                // The flow carries exactly one product, the first one returned. orderId is passed
                // through unchanged.
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productParams))
                    .setObfuscatedAccountId(orderId).build()

                // 启动 Google Play 支付界面
                owner.billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
            } else {
                // 没有可用的商品详情
                owner.listener?.onOrderCreated(
                    PaymentResult(
                        status = ActionStatus.UNKNOWN_ERROR,
                        outTradeNo = skuId,
                        message = "gp_no_SKU"
                    )
                )
            }
        } else {
            // 调用 API 失败，通知监听器
            owner.listener?.onOrderCreated(
                PaymentResult(
                    status = ActionStatus.UNKNOWN_ERROR,
                    outTradeNo = skuId,
                    message = "gp_no_SKU"
                )
            )
        }
    }
}
