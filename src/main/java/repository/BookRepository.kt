/*
 * Declares a book's data: details, extension and catalog, each with a forceUpdate flag, cached and
 * subscribed chapter ids, batch pricing and purchase, scores, gifts, tickets, coupons, reports and
 * reading history. Most calls return Single or Completable, and getCachedChapterIds and
 * getBookHistory return Flowables. The local actions, saveHistory, clearHistory, clearBookCache,
 * deleteDownload and setBookRead, return Unit, so callers cannot observe when they finish or fail.
 */
package repository

import app.book.model.Book
import app.book.model.BookChapter
import app.book.model.BookExtension2
import app.book.model.BookListResult
import app.book.model.BookReward
import app.book.model.LastPageBookInfo
import app.book.model.ReadLogItem
import app.book.model.ScoreInfo
import app.book.model.SubscribeIds
import app.book.model.TortBookInfo
import com.elritix.common.network.model.MessageModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.FanRanksListModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import model.ObserverCount
import model.RewardTopThree

interface BookRepository {
    fun getBook(bookId: Int, forceUpdate: Boolean): Single<Book>
    fun getBookExtension(bookId: Int, forceUpdate: Boolean): Single<BookExtension2>
    fun getCatalog(bookId: Int, forceUpdate: Boolean): Single<List<BookChapter>>
    /**
     * Ids come back as strings in a Set, so duplicates collapse, and Int chapter ids must be
     * converted before comparing.
     */
    fun getCachedChapterIds(bookId: Int): Flowable<Set<String>>
    fun getSubscriptionChapterIds(bookId: Int): Single<SubscribeIds>
    /**
     * Prices the same IntArray of chapter ids that batchSubscribe takes, giving the count, the
     * full total and the discounted total.
     */
    fun getBatchSubscribeInfo(bookId: Int, chapterIdArray: IntArray): Single<ObserverCount>
    fun batchSubscribe(bookId: Int, chapterIds: IntArray): Completable
    fun subscribeChapter(bookId: Int, chapterId: Int): Completable
    fun getBookScore(bookId: Int): Single<ScoreInfo>
    fun postBookScore(bookId: Int, score: Int): Single<MessageModel>
    /**
     * Returns the list wrapped in RewardTopThree.
     */
    fun getRewardTopThree(bookId: Int): Single<RewardTopThree>
    /** Sends the gift [prizeId] to the book; coins are taken by the server. */
    fun subscribeChapters(bookId: Int, prizeId: Int): Completable

    /**
     * num is how many month tickets to vote.
     */
    fun voteTicket(bookId: Int, num: Int): Single<model.VoteTicketResult>
    /**
     * Pages by lastId instead of a page number.
     */
    fun getRewardList(bookId: Int, lastId: Int): Single<List<BookReward>>
    fun getBookRewardRanking(bookId: Int): Single<FanRanksListModel>
    fun getLastPageBookInfo(id: Int): Single<LastPageBookInfo>
    fun getDedicatedCouponInfo(id: Int): Single<DedicatedCouponInfoModel>
    fun takeDedicatedCoupon(id: Int, ruleId: Int): Single<MessageModel>
    fun getReportInfo(bookId: Int): Single<List<TortBookInfo>>
    fun isNewBook(bookId: Int): Single<Boolean>
    /**
     * Sends an array of book ids plus updateCheck and answers with a list of ints.
     */
    fun getBookBatchShelf(bookIds: IntArray, updateCheck: Boolean): Single<List<Int>>
    fun getBookHistory(): Flowable<*>
    /**
     * count caps the pull, and the two scope strings go with it, and the result is a
     * BookListResult of ReadLogItem.
     */
    fun pullCloudHistory(count: Int, insertScope: String, deleteScope: String): Single<BookListResult<ReadLogItem>>
    fun saveHistory(bookId: Int)
    fun clearHistory()
    fun clearBookCache(bookId: Int)
    fun deleteDownload(bookId: Int)
    fun setBookRead(bookId: Int)
}
