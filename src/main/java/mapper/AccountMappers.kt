/*
 * Extension functions that copy account network models field by field into app.book.model types,
 * with one conversion in toCostBook.
 */
package mapper

import app.book.model.BatchSubscribeDetail
import app.book.model.CostBook
import app.book.model.CostBookDetail
import app.book.model.PremiumDetail
import app.book.model.PurchaseDetail
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import modelmapper.toImage

/**
 * Arguments are positional, so their order must match PurchaseDetail's constructor.
 */
fun PurchaseDetailModel.toPurchaseDetail() =
    PurchaseDetail(orderFee, orderCoin, orderPremium, orderModify, productName, channelName, currencyCode)

/**
 * A null cover gives a null image; any other cover is converted by toImage.
 */
fun CostBookModel.toCostBook() = CostBook(bookId, bookName, cover?.toImage(), coin, premium, costTime)

/**
 * batch passes through unchanged.
 */
fun CostDetailModel.toCostBookDetail() = CostBookDetail(id, chapterId, chapterTitle, coin, premium, costTime, batch)

fun PremiumModel.toPremiumDetail() = PremiumDetail(id, premium, desc, createTime, expiryTime)

fun BatchSubscribeDetailModel.toBatchSubscribe() = BatchSubscribeDetail(chapterId, chapterTitle, coin, premium, costTime)
