package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.google.android.gms.internal.play_billing.zzm
import ed.PaymentResult
import group.deny.platform_api.payment.model.ActionStatus
import app.analytics.upload.e_2
import app.analytics.upload.f_2
import app.analytics.upload.j_2
import app.analytics.upload.k_2

/**
 * 实现 [k_2]，用于接收商品详情查询结果，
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
) : k_2 {

    /**
     * Runs when the product details query ends. A nonzero result code or an empty list reports
     * UNKNOWN_ERROR with message "gp_no_SKU", using the requested sku id as outTradeNo.
     */
    override fun b(
        billingResult: f_2,
        productDetailsList: ArrayList<*>
    ) {
        if (billingResult.a == 0) {
            // 取结果中的第一个商品详情
            val details = productDetailsList.firstOrNull() as j_2?
            if (details != null) {
                // 构造 ProductDetailsParams
                val productParams = e_2.b_2.a_2()
                productParams.a = details
                // The offerToken is assigned only when details.a() is non-null. The check below
                // then rejects a missing one.
                if (details.a() != null) {
                    productParams.b = details.a().d
                }
                zzm.zzc(productParams.a, "ProductDetails is required for constructing ProductDetailsParams.")
                zzm.zzc(productParams.b, "offerToken is required for constructing ProductDetailsParams.")

                // 构造支付参数，并传入 orderId
                val flowParams = e_2.a_2()
                // The flow carries exactly one product, the first one returned. orderId is passed
                // through unchanged.
                flowParams.b = ArrayList(listOf(e_2.b_2(productParams)))
                flowParams.a = orderId

                // 启动 Google Play 支付界面
                owner.billingClient.b(fragment.requireActivity(), flowParams.a())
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
