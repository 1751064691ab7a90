/*
 * Two backend calls, one per store, each giving a PaymentResultModel as a Single; getPurchaseToken
 * answers at once.
 */
package hc

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single

/** Completes store purchases with the backend and keeps their tokens. */
interface PurchaseRepository {
    /**
     * Huawei takes three optional extras and Google Play takes two.
     */
    fun completeHuaWei(
        packageName: String, sku: String, purchaseToken: String, extra1: String?, extra2: String?, extra3: String?
    ): Single<PaymentResultModel>

    fun completeGooglePlay(
        packageName: String, sku: String, purchaseToken: String, extra1: String?, extra2: String?
    ): Single<PaymentResultModel>

    fun getPurchaseToken(skuId: String, channel: String): String
}
