/*
 * Converts the store's recommendation, motion-menu and VIP network models into app models through
 * extension functions. Nested lists go through the item mappers defined here, so a
 * recommendation's items and a VIP detail's recharge options are converted with their parent.
 */
package mapper

import app.book.model.BookRecommend
import app.book.model.BookRecommendItem
import app.book.model.MotionMenu
import app.book.model.PrivilegeInfo
import app.book.model.UserVIPInfoDetail
import app.book.model.UserVIPRecharge
import com.elritix.data.network.model.BookRecommendItemModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import modelmapper.toImage

/**
 * Arguments are positional, so their order must follow the BookRecommendItem constructor. A null
 * cover stays null, and any other cover is converted by toImage.
 */
fun BookRecommendItemModel.toBookRecommendItem() = BookRecommendItem(
    type, id, eventId, prizeId, prizeValue, freeEndTime, freeTimeLimit, name, cover?.toImage(), score, status,
    bookStatusName, className, receiveMethod, receiveStatus, typeTitle, added, clamed, bindChapter, domainType
)

/**
 * Each list entry becomes a BookRecommendItem. The trailing named arguments carry link, type and
 * nextId, and nextId is renamed nextPage.
 */
fun StoreRecommendModel.toBookRecommend() = BookRecommend(
    list.map { it.toBookRecommendItem() }, dedicatedBookTitle, freelimitBookTitle, adsFreelimitBookTitle, ordinaryBookTitle,
    link = link, nextPage = nextId, type = type
)

/**
 * A positional copy, so any reordering of MotionMenu's parameters must be matched here.
 */
fun MotionMenuModel.toMotionMenu() = MotionMenu(deepLink, icon, id, title, position, showType, showValue, showColor)

/**
 * A positional copy, so the order must follow the UserVIPRecharge constructor.
 */
fun UserVIPRechargeModel.toUserVipRecharge() = UserVIPRecharge(
    id, title, desc, priceDesc, firstMonthPrice, isFirstMonth, isOpen, badgeText, badgeColor, price, currency,
    saveMoney, effectiveDays, originPrice, orderSubjectNum
)

/**
 * Each recharge option is converted, and the privilege info is rebuilt from its title and list.
 */
fun UserVIPInfoDetailModel.toUserVipInfoDetail() = UserVIPInfoDetail(
    rechargeList.map { it.toUserVipRecharge() }, PrivilegeInfo(privilegeInfo.title, privilegeInfo.list), isOpen, expiryTime
)
