package com.elritix.data.network

import com.elritix.common.network.ServiceLocator
import com.elritix.common.transform.network
import com.elritix.data.network.model.RechargeSuccessModel

/** The server as the data stores reach it: ApiService, and the user token each request carries. */
class NetworkClient(val serviceLocator: ServiceLocator) {
    val api: ApiService = serviceLocator.createService(ApiService::class.java)

    fun updateToken(token: String) {
        serviceLocator.token = token
    }

    /** A chapter's text; a preload asks for no preview of a locked chapter. */
    fun fetchChapterDetail(bookId: Int, chapterId: Int, useCache: Boolean, preload: Boolean) =
        api.getChapterDetail(bookId, chapterId, 0, if (preload) 0 else 1).network()

    fun getProductList(channel: String, source: String) =
        api.getChargeList(mapOf("channel_code" to channel, "source" to source))

    /** Sends a HuaWei receipt and waits for the backend's answer. */
    fun completeHuaWei(
        packageName: String, sku: String, purchaseToken: String, section: Int,
        extra1: String?, extra2: String?, extra3: String?
    ): RechargeSuccessModel = api.submitHuaweiCharge(
        receipt(packageName, sku, purchaseToken, section) + mapOf(
            "extra1" to (extra1 ?: ""), "extra2" to (extra2 ?: ""), "channel_code" to (extra3 ?: "")
        )
    ).blockingGet()

    /** Sends a Google Play receipt and waits for the backend's answer. */
    fun completeGooglePlay(
        packageName: String, sku: String, purchaseToken: String, receipt: String?, section: Int, channel: String?
    ): RechargeSuccessModel = api.submitGoogleCharge(
        receipt(packageName, sku, purchaseToken, section) + mapOf(
            "receipt" to (receipt ?: ""), "channel_code" to (channel ?: "")
        )
    ).blockingGet()

    private fun receipt(packageName: String, sku: String, purchaseToken: String, section: Int) = mapOf(
        "package_name" to packageName, "product_id" to sku, "purchase_token" to purchaseToken, "section" to section.toString()
    )
}
