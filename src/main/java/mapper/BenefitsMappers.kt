/*
 * Extension functions that map the welfare, benefits, dialog-recommend and operation network
 * models into app and domain models. toBenefits and toActOperationList reuse the per-item mappers
 * for their lists.
 */
package mapper

import app.book.model.ActOperationList
import app.book.model.Banner
import app.book.model.BenefitItem
import app.book.model.Benefits
import app.book.model.DialogRecommendBanner
import app.book.model.WelfareItem
import app.book.model.WelfareSign
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.BenefitItemModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.DialogRecommend
import util.toBook

/**
 * Each welfare day keeps only its day, premium and status.
 */
fun WelfareSignModel.toWelfareSign() = WelfareSign(
    welfareList.map { WelfareItem(it.day, it.premium, it.status) }, bgCover, todayPremium, tomorrowPremium, todayDate
)

/**
 * A plain positional copy of 26 fields, so the argument order must match BenefitItem's
 * constructor.
 */
fun BenefitItemModel.toBenefitItem() = BenefitItem(
    id, unit, rewardValue, statusCode, taskName, desc, icon, max, progress, progressUnit, actionName, action, adType,
    adId, url, deepLink, taskType, groupId, taskReuseNum, taskFinishNum, taskSeconds, nextNodeRealMax, preNodeProgress,
    preNodeRealMax, nextNodeProgress, nextStatusCode
)

/**
 * The three lists are mapped the same way, and a null banner stays null.
 */
fun BenefitsModel.toBenefits() = Benefits(
    welfareList.map { it.toBenefitItem() }, onceList.map { it.toBenefitItem() }, reuseList.map { it.toBenefitItem() },
    banner?.let { Banner(it.id, it.image, it.actionUrl) }
)

/**
 * Books go through util.toBook one at a time.
 */
fun DialogRecommendModel.toDialogRecommend() =
    DialogRecommend(title, banners.map { DialogRecommendBanner(it.url, it.title, it.imageUrl) }, books.map { toBook(it) })

fun ActOperationModel.toActOperation() = ActOperation(
    id, title, desc, url, groupId, startTime, endTime, updateTime, popPosition, popType, popRelationId, image,
    cancelRect, confirmRect, type, eventId
)

/**
 * total is passed through as given, not counted from the list.
 */
fun ActOperationListModel.toActOperationList() = ActOperationList(list.map { it.toActOperation() }, total)
