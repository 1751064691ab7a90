/*
 * Reads and writes purchase data for the payment flow. Product lists, pay channels, product info,
 * order creation and the completion of Google Play and Huawei purchases go over the core store's
 * network client. Purchase tokens are kept in the local payment-order table. Order creation and
 * both completions pass through SingleErrorResolver before their mappers. The completions hand the
 * request to CompleteGooglePlayCallable or CompleteHuaWeiCallable, together with this repository.
 */
package com.elritix.data

import app.framework.common.actiondialog.FunctionAdapter
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.transform.PurchaseCompleteTransformer
import app.book.model.PaymentOrder
import hc.PurchaseRepository
import app.book.PaymentOrderEntity
import java.util.concurrent.TimeUnit

class PurchaseDataRepository(
    val coreStore: CoreStore
) : PurchaseRepository {

    /**
     * Copies every stored order into a new PaymentOrder, passing an empty string as the last
     * constructor argument and then restoring the saved purchaseToken.
     */
    fun getLocalOrders(): ArrayList<PaymentOrder> {
        return coreStore.database.databaseHolder.database.paymentOrderDao().getAll().mapTo(ArrayList()) { entity ->
            PaymentOrder(
                entity.id,
                entity.skuId,
                entity.coin,
                entity.premium,
                entity.price,
                entity.createTime,
                entity.status,
                entity.statusDesc,
                entity.expiryTime,
                entity.channel,
                ""
            ).apply { purchaseToken = entity.purchaseToken }
        }
    }

    /**
     * channel and source go to the network client unchanged, and errors pass through
     * ActivityCenterUtils.composeErrors.
     */
    fun getProductList(
        channel: String,
        source: String
    ) =
        io.reactivex.internal.operators.single.i_2(
            ActivityCenterUtils.composeErrors(coreStore.network.getProductList(channel, source)),
            RxBridgeWrapper(9, getProductListMapper)
        )

    /**
     * The API takes a string map, so notInChannel is sent as its decimal text, e.g. 3 becomes "3"
     * under not_in_channel.
     */
    fun getPaymentChannelsPayList(
        notInChannel: Int,
        source: String
    ) =
        io.reactivex.internal.operators.single.i_2(
            androidx.appcompat.app.d0_2.h(
                coreStore.network.api.getChannelPayList(
                    mapOf(Pair("not_in_channel", notInChannel.toString()), Pair("source", source))
                )
            ),
            RxBridgeWrapper(24, getPaymentChannelsPayListMapper)
        )

    fun getPaymentRetain() =
        io.reactivex.internal.operators.single.i_2(
            androidx.appcompat.app.d0_2.h(coreStore.network.api.getRetainPayment()),
            RxBridgeWrapper(11, getPaymentRetainMapper)
        )

    /**
     * skuId is sent as product_id and channel as channel_code.
     */
    fun getProductInfo(
        skuId: String,
        channel: String
    ) =
        io.reactivex.internal.operators.single.i_2(
            androidx.appcompat.app.d0_2.h(
                coreStore.network.api.getProductInfo(
                    mapOf(Pair("product_id", skuId), Pair("channel_code", channel))
                )
            ),
            RxBridgeWrapper(8, getProductInfoMapper)
        )

    /**
     * A null purchaseToken is sent as an empty string, and the cached section goes between the
     * token and the payment type, while coupon and discount may stay null. The result step gets
     * this repository with quantity and skuId.
     */
    fun createOrder(
        skuId: String,
        channel: String,
        quantity: Int,
        purchaseToken: String?,
        paymentType: String,
        countryCode: String,
        coupon: Int?,
        discount: Int?
    ) =
        io.reactivex.internal.operators.single.i_2(
            io.reactivex.internal.operators.single.d_2(
                coreStore.network.api.createOrder(
                    skuId,
                    channel,
                    quantity,
                    purchaseToken ?: "",
                    coreStore.cache.getSection(),
                    paymentType,
                    countryCode,
                    coupon,
                    discount
                ),
                RxTransformWrapper(6, createOrderResult(this, quantity, skuId))
            ).compose(SingleErrorResolver()),
            RxAdapterWrapper(9, createOrderMapper)
        )

    /**
     * The result step receives only sku and extra3, while the callable gets all three extras.
     */
    override fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        extra1: String?,
        extra2: String?,
        extra3: String?
    ) =
        io.reactivex.internal.operators.single.i_2(
            io.reactivex.internal.operators.single.d_2(
                io.reactivex.internal.operators.single.a_2(
                    CompleteHuaWeiCallable(this, packageName, sku, purchaseToken, extra1, extra2, extra3)
                ),
                RxInvokerWrapper(1, completeHuaWeiResult(this, sku, extra3))
            ).compose(SingleErrorResolver()),
            RxHandlerWrapper(8, completeHuaWeiMapper)
        )

    /**
     * Only this completion also passes through PurchaseCompleteTransformer with the core store and
     * is subscribed on the io scheduler.
     */
    override fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        extra1: String?,
        extra2: String?
    ) =
        io.reactivex.internal.operators.single.i_2(
            io.reactivex.internal.operators.single.d_2(
                io.reactivex.internal.operators.single.a_2(
                    CompleteGooglePlayCallable(this, packageName, sku, purchaseToken, extra1, extra2)
                ),
                RxOperatorWrapper(4, completeGooglePlayResult(this, sku))
            ).compose(SingleErrorResolver()).compose(PurchaseCompleteTransformer(coreStore)),
            RxMapperWrapper(9, completeGooglePlayMapper)
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())

    /**
     * Keeps one token per sku and channel. If a row exists and orderId is null or blank (e.g. "
     * "), only its token changes. Any non-blank orderId leads to an insert, even when a row
     * exists, and a missing orderId is stored as an empty string.
     */
    fun savePurchaseToken(
        skuId: String,
        purchaseToken: String,
        channel: String,
        orderId: String?
    ) {
        val dao = coreStore.database.databaseHolder.database.paymentOrderDao()
        // An existing entry without an order id only gets its token updated
        if (dao.find(skuId, channel) != null && orderId.isNullOrBlank()) {
            dao.updatePurchaseToken(skuId, purchaseToken, channel)
        } else {
            dao.insert(
                PaymentOrderEntity(
                    skuId,
                    orderId ?: "",
                    channel = channel,
                    purchaseToken = purchaseToken
                )
            )
        }
    }

    /**
     * Returns the token the DAO finds for the sku and channel with the given time cut-off, or an
     * empty string when there is none.
     */
    override fun getPurchaseToken(skuId: String, channel: String): String =
        coreStore.database.databaseHolder.database.paymentOrderDao()
            .queryPurchaseToken(System.currentTimeMillis() - 86400, skuId, channel) ?: ""

    init {
        TimeUnit.MINUTES.toMillis(30L)
        TimeUnit.SECONDS.toMillis(10L)
    }
}
