/*
 * Turns PurchaseDataRepository's response models into domain objects and runs the steps after an
 * order or purchase. A created order is saved with any purchase token already stored for the same
 * product and channel. Completing a purchase blanks that product's tokens, and the Huawei step
 * also refreshes the balance.
 */
package com.elritix.data

import app.book.PaymentOrderEntity
import app.book.model.Banner
import app.book.model.PaymentChannel
import app.book.model.PaymentChannelsPayList
import app.book.model.PaymentOrder
import app.book.model.PurchaseWithBanner
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.domain.model.PurchaseProduct
import model.RetainInfo

/** The mappers and success steps of PurchaseDataRepository's requests. */
internal fun PurchaseProductModel.toPurchaseProduct() = PurchaseProduct(
    skuId, title, price, currencyCode, vouchers, prizeCount, prizeVouchers, displayAmount, isVip, badgeText, badgeColor
)

/**
 * A missing banner gives a null Banner; each product goes through toPurchaseProduct.
 */
internal val getProductListMapper = { it: PurchaseWithBannerModel ->
    PurchaseWithBanner(it.data.map { p -> p.toPurchaseProduct() }, it.banner?.let { b -> Banner(b.id, b.image, b.actionUrl) })
}

/**
 * Channels and products are mapped one for one, keeping list order.
 */
internal val getPaymentChannelsPayListMapper = { it: PaymentChannelsPayListModel ->
    PaymentChannelsPayList(it.channels.map { c ->
        PaymentChannel(
            c.badgeColor, c.badgeText, c.channelCode, c.channelId, c.channelName, c.channelScale, c.currencyCode,
            c.paymentType, c.paymentLogo, c.countryCode, c.opcId
        )
    }, it.products.map { p -> p.toPurchaseProduct() }, it.isReview, it.userPrizeNumber)
}

/** An offer with no id is not to be shown. */
internal val getPaymentRetainMapper = { it: RetainPaymentModel ->
    RetainInfo(it.id, it.title, it.desc, it.productId, it.id > 0)
}

internal val getProductInfoMapper = { it: PurchaseProductModel -> it.toPurchaseProduct() }

internal val createOrderMapper = { it: PaymentOrderModel ->
    PaymentOrder(
        it.id, it.skuId, it.coin, it.premium, it.price, it.createTime, it.status, it.statusDesc, it.expiryTime,
        it.channel, it.paypalUrl
    )
}

/**
 * The answer must already be a PaymentResultModel; the cast throws otherwise.
 */
internal val completeHuaWeiMapper = { it: Any -> it as PaymentResultModel }

internal val completeGooglePlayMapper = { it: Any -> it as PaymentResultModel }

/** Keeps the created order, with the token already stored for its product. */
internal fun createOrderResult(repository: PurchaseDataRepository, quantity: Int, skuId: String) = { it: PaymentOrderModel ->
    val dao = repository.coreStore.database.databaseHolder.database.paymentOrderDao()
    val token = dao.find(skuId, it.channel)?.purchaseToken ?: ""
    dao.insert(
        PaymentOrderEntity(
            skuId, it.id, it.coin, it.premium, it.price, it.createTime, it.status, it.statusDesc, it.expiryTime,
            it.channel, quantity, token
        )
    )
}

/** A completed purchase leaves no pending token for its product. */
private fun clearTokens(repository: PurchaseDataRepository, sku: String, channel: String?) {
    val dao = repository.coreStore.database.databaseHolder.database.paymentOrderDao()
    // Rows are read once and filtered in memory. A null channel clears the sku's tokens on every
    // channel; a given channel clears them only there.
    dao.getAll().filter { it.skuId == sku && (channel == null || it.channel == channel) }
        .forEach { dao.updatePurchaseToken(sku, "", it.channel) }
}

/**
 * The returned lambda ignores its argument; tokens are cleared before the balance refresh.
 */
internal fun completeHuaWeiResult(repository: PurchaseDataRepository, sku: String, channel: String?) = { _: Any ->
    clearTokens(repository, sku, channel)
    repository.coreStore.refreshBalance()
}

/**
 * Clears the product's tokens on every channel, since null is passed; unlike the Huawei step, the
 * balance is not refreshed.
 */
internal fun completeGooglePlayResult(repository: PurchaseDataRepository, sku: String) = { _: Any ->
    clearTokens(repository, sku, null)
}
