/*
 * Extension and object functions that turn book, chapter, reward, reading-log and download network
 * models into app and domain models. Most copy fields by position. The batch-subscribe mapper sums
 * its list, and toChapterDetail builds stub neighbour chapters.
 */
package mapper

import app.book.model.BookChapter
import app.book.model.BookListResult
import app.book.model.Image
import app.book.model.LastPageBookInfo
import app.book.model.ReadLog
import app.book.model.ReadLogItem
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import app.book.model.BookFreeInfo
import app.book.model.BookReward
import app.book.model.ScoreInfo
import app.book.model.SubscribeIds
import app.book.model.TortBookInfo
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.domain.model.ChapterDetail
import model.ObserverCount
import model.RewardTopThree

object BookDataRepositoryMappers {
    /**
     * bookId comes from the caller and goes second in BookChapter.
     */
    fun toChapter(model: SimpleChapterModel, bookId: Int) = BookChapter(
        model.chapterId, bookId, model.chapterTitle, model.chapterCode, model.vip, model.price, model.wordCount, model.updateTime
    )
}

fun BookFreeInfoModel.toDomain() = BookFreeInfo(bookId, isFree, freeType, endTime)

fun BookSubscriptionModel.toDomain() = SubscribeIds(bookId, chapterIds, wholeSubscribe)

/**
 * Counts and discounts are summed: counts 10 and 20, price 300 and discounts 30 and 20 give 30,
 * 300 and 250. An empty list gives 0, the price, the price and an empty description. The last
 * field is always 0.
 */
fun BatchSubscribeInfoModel.toDomain() = ObserverCount(
    list.sumOf { it.count }, price, price - list.sumOf { it.discount }, list.firstOrNull()?.discountDesc.orEmpty(), 0
)

/**
 * A neighbour id above 0 becomes a stub that holds only that id and bookId; 0 or below gives null.
 */
fun ChapterDetailNewModel.toChapterDetail() = ChapterDetail(
    chapterId, bookId, title, content.orEmpty(), chargeType, price, subscribed,
    prevChapterId.takeIf { it > 0 }?.let { ChapterDetail(it, bookId, "", "", 0, 0, false, null, null) },
    nextChapterId.takeIf { it > 0 }?.let { ChapterDetail(it, bookId, "", "", 0, 0, false, null, null) },
    chapterCode,
)

fun ScoreModel.toDomain() = ScoreInfo(translationQuality, storyDevelopment, storyTheme)

fun BookRewardModel.toDomain() =
    BookReward(userId, num, costTime, avatarUrl, prizeDesc, name, ranking, userVipLevel, userVipType)

@JvmName("rewardsToDomain")
fun List<BookRewardModel>.toDomain() = map { it.toDomain() }

/**
 * data goes through the list mapper below.
 */
fun RewardTopThreeModel.toDomain() = RewardTopThree(data.toDomain())

@JvmName("tortBooksToDomain")
fun List<TortBookInfoModel>.toDomain() = map { TortBookInfo(it.title, it.intro, it.type, it.url) }

fun ReadLogModel.toDomain() = ReadLog(bookId, chapterId, chapterTitle, position, readTime)

fun LastPageBookInfoModel.toDomain() = LastPageBookInfo(userId, followStatus, bookId, isOriginalBook)

/**
 * Only a non-null cover becomes an Image of its vert and horz, while total and next pass through.
 */
fun PaginationModel<ReadLogItemModel>.toDomain() = BookListResult(
    items.map {
        ReadLogItem(
            it.bookId, it.bookName, it.chapterId, it.chapterTitle, it.chapterCode, it.position, it.readTime, it.bookCover,
            it.section, it.bookUpdate, it.lastChapterCode, it.className, it.subclassName, it.cover?.let { c -> Image(c.vert, c.horz) }
        )
    },
    total, next
)

/**
 * mapTo fills a new mutable list, so whoever holds the result can change it.
 */
fun com.elritix.data.network.model.ChapterDownloadListModel.toDomain() = app.book.model.ChapterDownloadList(
    data.mapTo(mutableListOf()) {
        app.book.model.ChapterDownloadItem(it.chapterNum, it.chapterTitle, it.chapterCodeDesc, it.count, it.discount, it.discountRelief,
            it.ifDiscountPrice, it.originPrice, it.realPrice, it.discountReliefZH, it.chapterId)
    },
    wholeSubscribe, dedicatedPremium, defaultSelected
)
