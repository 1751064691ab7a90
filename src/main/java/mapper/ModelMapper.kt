package mapper

import app.book.model.Book
import app.book.model.BookRecommend
import app.book.model.BookRecommendItem
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendItemModel
import com.elritix.data.network.model.StoreRecommendModel
import modelmapper.toImage
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import app.book.model.PrivilegeInfo
import app.book.model.UserVIPInfoDetail
import app.book.model.UserVIPRecharge
import model.SubRecommend

/** Network models of the store's lists as the screens' models. */
object ModelMapper {
    fun toBook(model: BookModel): Book = util.toBook(model)

    fun toBookRecommendItem(it: BookRecommendItemModel) = BookRecommendItem(
        it.type, it.id, it.eventId, it.prizeId, it.prizeValue, it.freeEndTime, it.freeTimeLimit, it.name,
        it.cover?.toImage(), it.score, it.status, it.bookStatusName, it.className, it.receiveMethod, it.receiveStatus,
        it.typeTitle, it.added, it.clamed, it.bindChapter, it.domainType
    )

    fun toBookRecommend(model: StoreRecommendModel) = BookRecommend(
        model.list.map(::toBookRecommendItem), model.dedicatedBookTitle, model.freelimitBookTitle,
        model.adsFreelimitBookTitle, model.ordinaryBookTitle
    )

    fun toSubRecommend(model: SubRecommendModel) = SubRecommend(model.id, model.name, model.data.map(::toBookRecommend))
}

fun StoreRecommendModel.toBookRecommend() = ModelMapper.toBookRecommend(this)

fun UserVIPRechargeModel.toUserVipRecharge() = UserVIPRecharge(
    id, title, desc, priceDesc, firstMonthPrice, isFirstMonth, isOpen, badgeText, badgeColor, price, currency,
    saveMoney, effectiveDays, originPrice, orderSubjectNum
)

fun UserVIPInfoDetailModel.toUserVipInfoDetail() = UserVIPInfoDetail(
    rechargeList.map { it.toUserVipRecharge() }, PrivilegeInfo(privilegeInfo.title, privilegeInfo.list), isOpen, expiryTime
)

fun com.elritix.data.network.model.MotionMenuModel.toMotionMenu() =
    app.book.model.MotionMenu(deepLink, icon, id, title, position, showType, showValue, showColor)
