package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.network
import com.elritix.common.transform.unPackaging
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.book.model.BookChapter
import app.book.model.BookFreeInfo
import app.book.model.SubscribeIds
import domain.ReadHistory
import entity.ReadHistoryRecord
import app.book.ReadingStatisticEntity
import app.book.SubscribeIdsEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toDomain
import mapper.BookDataRepositoryMappers
import dao.flowable
import app.book.BookEntity
import app.book.model.BookExtension2
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.request.BookBatchModel
import util.toBook
import repository.BookRepository
import util.fromJsonList
import util.toBookEntity
import util.toJsonList
import kotlin.math.min
import model.ObserverCount
import model.ReportResult
import com.elritix.data.network.model.ReadingReportModel

/**
 * Every member reaches the network, database, cache, user id and balance through `session`. The
 * class itself keeps no mutable state.
 */
class BookDataRepository(
    val session: CoreStore,
) : BookRepository {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms. The `L` suffix makes the value a `Long`.
     */
    val cacheTimeoutMillis = 30 * 60 * 1000L // 30 minutes
    /**
     * Key that `getCachedChapterIds` hands to `RxStore.createFlowable`.
     */
    val cachedChapterIdsKey = "cached_chapter_ids"

    fun getBookFreeInfo(bookId: Int): Single<BookFreeInfo> {
        return session.network.api.getBookFreeInfo(bookId)
            .network()
            .map { it.toDomain() }
    }

    /**
     * The downloaded ids become strings in a `HashSet`, so repeated ids collapse. For example,
     * [12, 12, 13] becomes {"12", "13"}. With nothing downloaded, the set is empty.
     */
    override fun getCachedChapterIds(bookId: Int) = RxStore.createFlowable<Set<String>>(cachedChapterIdsKey) {
        getDownloadedChapterIds(bookId).mapTo(HashSet()) { it.toString() }
    }

    /**
     * `BookFetchCallable` with 1 yields an untyped value that is cast to a chapter list. `getBook`
     * passes 0 and casts to `BookEntity` instead. The cast is unchecked, so a mismatched type
     * surfaces only when the list is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCatalog(bookId: Int, forceUpdate: Boolean): Single<List<BookChapter>> =
        Single.fromCallable(BookFetchCallable(bookId, 1, this, forceUpdate)).flatMap { it as Single<List<BookChapter>> }

    /**
     * Delegates to the five-argument overload with `needChapters` set to false.
     */
    fun loadBookChapters(
        bookId: Int,
        maxChapterId: Int,
        needCount: Boolean,
        ignoreCache: Boolean,
    ) = loadBookChapters(bookId, maxChapterId, needCount, false, ignoreCache)

    fun loadBookChapters(
        bookId: Int,
        maxChapterId: Int,
        needCount: Boolean,
        needChapters: Boolean,
        ignoreCache: Boolean,
    ) = Single.fromCallable {
        // `blockingGet` is acceptable here because the callable runs on the io scheduler chosen
        // below. Passing 0 and null requests the catalog without a starting chapter.
        val chapters = session.network.api.getSimpleChapters(bookId, 0, null).blockingGet()
        // The raw server catalog is stored before mapping, so `getCatalogStore(bookId)` holds the
        // latest copy even if mapping is never used.
        saveBookCatalog(bookId, chapters)
        // Each catalog row is turned into a `BookChapter` that carries this `bookId`.
        chapters.data.map { BookDataRepositoryMappers.toChapter(it, bookId) }
    }
        .subscribeOn(Schedulers.io())
        .network()

    /**
     * Reads a JSON list under a key built from user and book. For example, user 7 and book 42 give
     * "download_chapters:7_42". `saveDownloadedChapterIds` writes the same key.
     */
    fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val cache = session.cache
        val userId = session.userId()
        val json = cache.getString("download_chapters:${userId}_$bookId", "")
        // A missing entry comes back as the "" default and is treated as no downloads.
        if (json.isBlank()) {
            return emptyList()
        }
        // `javaObjectType` gives the boxed Integer class that the generic list parser needs. A
        // null parse result falls back to an empty list.
        val chapterIds = fromJsonList(cache.client.serializer, Int::class.javaObjectType, json)
        return chapterIds?.map { it as Int } ?: emptyList()
    }

    fun getHistoryBook(bookId: Int): Flowable<ReadHistory> {
        val database = session.database
        val userId = session.userId()
        // The query is wrapped by `flowable` with the table name "read_history". Only the first
        // record for this book in `getAll`'s order is kept, so the stream emits at most one
        // history per emission.
        return database.databaseHolder.database.flowable("read_history") {
            database.databaseHolder.database.readHistoryDao().getAll(userId).filter { it.bookId == bookId }.take(1)
        }.flatMapIterable { it }.map { ReadHistory(it.id ?: 0L, it.bookId, it.chapterId, it.position) }
    }

    /**
     * Unlike `getHistoryBook`, this is a synchronous query and must not run on the main thread if
     * the database forbids it.
     */
    fun getHistoryBooks(): ArrayList<ReadHistory> {
        val database = session.database
        val userId = session.userId()
        val records = database.databaseHolder.database.readHistoryDao().getAll(userId)
        // Keep only the first entry of every book
        return records.distinctBy { it.bookId }
            .mapTo(ArrayList()) { ReadHistory(it.id ?: 0L, it.bookId, it.chapterId, it.position) }
    }

    /**
     * A null `preChapterId` is passed straight to the API.
     */
    fun getDownloadChapterList(bookId: Int, preChapterId: Int?) =
        session.network.api.getDownloadBatchList(bookId, preChapterId)
            .network()

    /** The counts kept for 30 minutes, else the server's, kept for the chapter. */
    fun getChapterCounts(bookId: Int, maxId: Int): Single<Map<String, Int>> {
        // `Single.defer` builds a new `ParagraphCommentsCallable` on each subscription, so the
        // cache and server lookup run afresh each time, on the io scheduler.
        @Suppress("UNCHECKED_CAST")
        return Single.defer { ParagraphCommentsCallable(this, bookId, maxId).call() as Single<Map<String, Int>> }
            .subscribeOn(Schedulers.io())
    }

    /** Keeps a chapter's paragraph comment counts, as changed on this device, where [getChapterCounts] reads them. */
    fun saveChapterCounts(bookId: Int, chapterId: Int, counts: Map<String, Int>) =
        session.cache.saveChapterParagraphs(bookId, chapterId, counts, System.currentTimeMillis(), session.getBalance())

    /**
     * Server read log, mapped to its domain form.
     */
    fun getReadLog(bookId: Int) =
        session.network.api.getReadLog(bookId)
            .network()
            .map { it.toDomain() }

    /**
     * Only the `items` of the free-chapter response are returned.
     */
    fun getReserveChapter(bookId: Int) =
        session.network.api.getUserFreeChapters(bookId)
            .network()
            .map { it.items }

    fun getSimilarHotUnreadBook(bookId: Int, forms: Int): Single<*> {
        val network = session.network
        session.cache.getSection()
        // Each entry of the response's `data` becomes a `Book` through `toBook`.
        return network.api.getSimilarHotUnread(bookId, forms)
            .network()
            .map { it.data.map(::toBook) }
    }

    /**
     * Reuses `reportReadingModel` and keeps both the accepted duration and the server message.
     */
    fun reportReadingTime(bookId: Int, time: Int, readTime: Boolean): Single<ReportResult> =
        reportReadingModel(bookId, time, readTime).map { ReportResult(it.during, it.message) }

    /**
     * Sends the reading time of the day starting at [date] (epoch seconds) that the server has not
     * had yet; with [settle] the sent time stops counting as pending once the server accepts it.
     */
    fun reportReading(userId: Int, date: Int, settle: Boolean): Single<Int> =
        reportReadingModel(userId, date, settle).map { it.during }

    /**
     * Loads the statistic row for (`date`, `userId`) on the io scheduler. If there is none, a
     * fresh entity is used. Its pending seconds are then sent to the server.
     */
    private fun reportReadingModel(userId: Int, date: Int, settle: Boolean): Single<ReadingReportModel> {
        val dao = session.database.databaseHolder.database.readingStatisticDao()
        return Single.fromCallable { dao.getReadingStatisticById(date, userId) ?: ReadingStatisticEntity(date, userId) }
            .subscribeOn(Schedulers.io())
            .flatMap { record ->
                session.network.api.reportReading(record.pendingTimeSeconds).network()
                    .doOnSuccess {
                        /**
                         * On success, the row is read again inside a transaction and only the
                         * amount that was sent is subtracted. Time added by `saveReadingTime`
                         * while the request was in flight therefore stays pending. For example,
                         * 120 s sent while 30 s were added leaves 150 − 120 = 30 s. If no stored
                         * row exists, nothing is updated.
                         */
                        if (settle) session.database.databaseHolder.database.runInTransaction {
                            dao.getReadingStatisticById(date, userId)?.let { current ->
                                dao.update(current.copy(pendingTimeSeconds = current.pendingTimeSeconds - record.pendingTimeSeconds))
                            }
                        }
                    }
            }
    }

    /**
     * Returns the download DAO's stream for this book and user as is.
     */
    fun getDownloadBookInfo(bookId: Int): Flowable<*> {
        val database = session.database
        val userId = session.userId()
        return database.databaseHolder.database.downloadDao().getBook(bookId, userId)
    }

    /**
     * All download rows of the current user, straight from the DAO.
     */
    fun getDownloadList(): Flowable<*> {
        val database = session.database
        val userId = session.userId()
        return database.databaseHolder.database.downloadDao().getAll(userId)
    }

    /**
     * Emits a single book read from the database on the io scheduler.
     */
    fun getBookInfoStream(bookId: Int) =
        Flowable.fromCallable { session.database.getBook(bookId) }
            .subscribeOn(Schedulers.io())

    /**
     * On success, the caller's list is emptied. Callers passing a list they still need must copy
     * it first.
     */
    fun saveCloudHistory(bookId: ArrayList<String>): Single<*> {
        bookId.toString()
        val network = session.network
        val request = HistoryCloudSave(bookId.toTypedArray())
        return network.api.saveReadLogs(request)
            .doOnSuccess { bookId.clear() }
    }

    /**
     * Stores the list as JSON under the same per-user, per-book key that `getDownloadedChapterIds`
     * reads. `deleteDownload` calls this with an empty list.
     */
    fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val cache = session.cache
        val userId = session.userId()
        val moshi = cache.client.serializer
        val json = toJsonList(moshi, Int::class.javaObjectType, chapters.map { it })
        cache.putString("download_chapters:${userId}_$bookId", json)
    }

    /**
     * Adds `seconds` to the statistic row keyed by `startTime` and the current user. With no
     * current user, id 0 is used.
     */
    fun saveReadingTime(startTime: Int, seconds: Int) {
        val user = session.database.databaseHolder.database.userDao().currentUser()
        val userId = user?.uid ?: 0
        // Never count more time than has passed since the start
        val duration = min(seconds, (System.currentTimeMillis() / 1000 - startTime).toInt())
        val dao = session.database.databaseHolder.database.readingStatisticDao()
        val record = dao.getReadingStatisticById(startTime, userId)
        // A new row starts with the duration as both total and pending time. An existing row gains
        // the duration in both fields.
        if (record == null) {
            dao.insert(ReadingStatisticEntity(startTime, userId, duration, duration))
        } else {
            dao.update(
                record.copy(
                    totalTimeSeconds = record.totalTimeSeconds + duration,
                    pendingTimeSeconds = record.pendingTimeSeconds + duration
                )
            )
        }
    }

    /**
     * The shelf of the current user is deleted inside one database transaction.
     */
    fun clearBookShelf() {
        val database = session.database
        val userId = session.userId()
        database.databaseHolder.database.runInTransaction { database.deleteShelf(userId) }
    }

    fun refreshChapters(
        bookId: Int,
        maxChapterId: Int,
        needCount: Boolean,
        needChapters: Boolean,
        ignoreCache: Boolean,
        fromDownload: Boolean,
    ) = Single.fromCallable {
        // Fetches and stores the catalog the same way as `loadBookChapters`, blocking on the io
        // scheduler.
        val chapters = session.network.api.getSimpleChapters(bookId, 0, null).blockingGet()
        saveBookCatalog(bookId, chapters)
        chapters.data.map { BookDataRepositoryMappers.toChapter(it, bookId) }
    }
        .subscribeOn(Schedulers.io())
        .network()

    fun updateReadProgress(
        bookId: Int,
        chapterId: Int,
        position: Int,
        percent: Int,
    ) {
        // The chapter title comes from the cached chapter list. If the list is missing or the
        // chapter is absent, the title is empty.
        val title = session.cache.getChapterList(bookId)?.find { it.chapterId == chapterId }?.chapterTitle.orEmpty()
        // `ChapterCacheSaver` is run synchronously on the caller's thread.
        ChapterCacheSaver(this, bookId, chapterId, title, position, percent).run()
    }

    /**
     * The chapter detail body is discarded. Only completion matters, and it triggers a balance
     * refresh.
     */
    override fun subscribeChapter(bookId: Int, chapterId: Int): Completable {
        return session.network.api.getChapterDetail(bookId, chapterId, 1, 0)
            .ignoreElement()
            .network()
            .doOnComplete { session.refreshBalance() }
    }

    /** Buys the next [count] chapters not yet bought from [beginChapterId] on (v1/chapter.batch3). */
    fun unlockChapters(bookId: Int, count: Int, beginChapterId: Int): Completable =
        session.network.api.batchChaptersByNum(bookId, count, null, beginChapterId)
            .ignoreElement()
            .network()
            .doOnComplete { session.refreshBalance() }

    /**
     * The result pairs the requested ticket count with the balance the server returned.
     */
    override fun voteTicket(bookId: Int, num: Int) =
        session.network.api.voteMonthTicket(bookId, num).network().map { model.VoteTicketResult(num, it.balance) }

    /** Follows the author (status 1) or stops following (0). */
    fun followAuthor(authorId: Int, status: Int) =
        session.network.api.followAuthor(authorId, status).network()

    /**
     * Uses `unPackaging()` rather than `network()` before mapping to the domain model.
     */
    override fun getLastPageBookInfo(id: Int) =
        session.network.api.getLastPageBookInfo(id)
            .unPackaging()
            .map { it.toDomain() }

    /**
     * Removes read history only for the current user.
     */
    override fun clearHistory() {
        val database = session.database
        val userId = session.userId()
        database.databaseHolder.database.readHistoryDao().deleteAll(userId)
    }

    /**
     * Not wrapped with `network()`. The response is mapped directly.
     */
    override fun getBookScore(bookId: Int) =
        session.network.api.getUserScore(bookId)
            .map { it.toDomain() }

    /**
     * Returns the raw prize response after `network()`.
     */
    override fun takeDedicatedCoupon(id: Int, ruleId: Int) =
        session.network.api.getLastPagePremiumPrize(id, ruleId)
            .network()

    /**
     * The API takes the insert scope, then the count, then the delete scope, which is a different
     * order from this method's parameters.
     */
    override fun pullCloudHistory(count: Int, insertScope: String, deleteScope: String) =
        session.network.api.pullReadLogs(insertScope, count, deleteScope)
            .network()
            .map { it.toDomain() }

    /**
     * Completes once the server accepts the reward. The response body is ignored.
     */
    override fun subscribeChapters(bookId: Int, prizeId: Int): Completable =
        session.network.api.rewardBook(bookId, prizeId).network().ignoreElement()

    override fun getRewardTopThree(bookId: Int) =
        session.network.api.getRewardTopThree(bookId)
            .map { it.toDomain() }

    /**
     * Not wrapped with `network()`. The response is mapped directly.
     */
    override fun getReportInfo(bookId: Int) =
        session.network.api.getTortBookInfo(bookId)
            .map { it.toDomain() }

    /**
     * Inserts a history row with no id and the two trailing values set to -1. It then marks the
     * shelf entry as read and stores the last-read time in epoch seconds.
     */
    override fun saveHistory(bookId: Int) {
        val database = session.database
        val userId = session.userId()
        database.databaseHolder.database.readHistoryDao().insert(ReadHistoryRecord(null, userId, bookId, -1, -1))
        database.databaseHolder.database.bookShelfDao().markRead(bookId, userId)
        database.databaseHolder.database.libraryDao().updateLastRead(userId, bookId, System.currentTimeMillis() / 1000)
    }

    /**
     * Both per-book stores are cleared through `CacheClient`, without any user id.
     */
    override fun clearBookCache(bookId: Int) {
        CacheClient.getChapterStore(bookId).clearAll()
        CacheClient.getCatalogStore(bookId).clearAll()
    }

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIdArray: IntArray,
    ): Single<ObserverCount> {
        val network = session.network
        // The two-argument `ChapterBatchModel` is used only for the tips query.
        val request = ChapterBatchModel(bookId, chapterIdArray)
        return network.api.getBatchTips(request)
            .network()
            .map { it.toDomain() }
    }

    override fun getBookHistory(): Flowable<*> {
        val database = session.database
        val userId = session.userId()
        // The books read, here or on another device (the cloud's read log comes into the library table), latest first.
        return database.databaseHolder.database.flowable("library") { database.databaseHolder.database.libraryDao().readBooks(userId) }
    }

    /**
     * Returns just the `isNewBook` flag from the check.
     */
    override fun isNewBook(bookId: Int) =
        session.network.api.checkNewBook(bookId)
            .map { it.isNewBook }

    /**
     * The stored chapter id list is emptied first, then the download row of the current user is
     * deleted.
     */
    override fun deleteDownload(bookId: Int) {
        saveDownloadedChapterIds(bookId, emptyList())
        val database = session.database
        val userId = session.userId()
        database.databaseHolder.database.downloadDao().deleteDownload(bookId, userId)
    }

    /**
     * Writes the flag to the current user's library row for the book.
     */
    fun setAutoSubscribe(bookId: Int, enabled: Boolean) =
        session.database.databaseHolder.database.libraryDao().updateAutoSubscribe(session.userId(), bookId, enabled)

    /**
     * Touches only the shelf. History and library rows are left unchanged, unlike `saveHistory`.
     */
    override fun setBookRead(bookId: Int) {
        val database = session.database
        val userId = session.userId()
        database.databaseHolder.database.bookShelfDao().markRead(bookId, userId)
    }

    override fun getBookExtension(bookId: Int, forceUpdate: Boolean) =
        Single.fromCallable {
            // Builds the extension from the user's library row. The shelf flag is true when a
            // shelf row exists for the book id given as a string, and `isGive` counts as true only
            // when it equals 1.
            session.database.databaseHolder.database.libraryDao().find(session.userId(), bookId)?.run {
                BookExtension2(
                    bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime,
                    session.database.databaseHolder.database.bookShelfDao().findByBookId(session.userId(), "$bookId") != null, autoSubscribe,
                    favTime, isGive == 1, badgeText, badgeColor, firstChapterId
                )
            } ?: BookExtension2(bookId, 0, 0, 0, "", 0L, false, false, 0L, false, "", "", 0)
        }.flatMap { extension ->
            // With no reading progress the book starts at its first chapter, the catalog's first row.
            if (extension.readChapterId > 0 || extension.firstChapterId > 0) Single.just(extension)
            else loadBookChapters(bookId, 0, false, false).map { extension.copy(firstChapterId = it.firstOrNull()?.chapterId ?: 0) }
        }.subscribeOn(Schedulers.io())

    /**
     * Returns the coupon info response after `network()`.
     */
    override fun getDedicatedCouponInfo(id: Int) =
        session.network.api.getLastPageCouponInfo(id)
            .network()

    override fun getSubscriptionChapterIds(bookId: Int): Single<SubscribeIds> {
        val store = session
        // A user id of 0 or below gets the default model mapped to domain, and no request is made.
        if (store.userId() <= 0) {
            return Single.just(BookSubscriptionModel().toDomain())
        }
        return store.network.api.getOrderedChapters(bookId, true)
            .network()
            .doOnSuccess { model ->
                if (model.wholeSubscribe) {
                    val database = session.database
                    val userId = session.userId()
                    val dao = database.databaseHolder.database.subscribeIdsDao()
                    dao.delete(bookId, userId)
                    dao.insert(SubscribeIdsEntity(bookId, 0, userId, true))
                } else {
                    val database = session.database
                    val userId = session.userId()
                    database.saveSubscriptionChapterIds(model.chapterIds, userId, bookId)
                }
            }
            .map { it.toDomain() }
    }

    override fun getBookBatchShelf(bookIds: IntArray, updateCheck: Boolean): Single<List<Int>> {
        return session.network.api
            .getBooksBatch(BookBatchModel(bookIds))
            .network()
            .doOnSuccess {
                // Every returned book is inserted. The result lists the ids the server returned,
                // which may differ from `bookIds`.
                it.forEach { model -> session.database.databaseHolder.database.bookDao().insertBook(toBookEntity(model)) }
            }
            .map { books -> books.map { it.id } }
    }

    /**
     * Sends the score with 0 as the second argument. The call is not wrapped with `network()`.
     */
    override fun postBookScore(bookId: Int, score: Int) =
        session.network.api.postScore(bookId, 0, score)

    override fun getBookRewardRanking(bookId: Int) =
        session.network.api.getFanRanks(bookId, 20)

    /**
     * The database marks the chapters as subscribed only after the batch request completes without
     * error.
     */
    override fun batchSubscribe(bookId: Int, chapterIds: IntArray): Completable {
        val network = session.network
        val request = ChapterBatchModel(bookId, chapterIds, true, 1)
        return network.api.batchChapters(request)
            .ignoreElement()
            .doOnComplete { session.database.markChaptersSubscribed(bookId, chapterIds, session.userId()) }
            .network()
    }

    override fun getBook(bookId: Int, forceUpdate: Boolean) =
        Single.fromCallable(BookFetchCallable(bookId, 0, this, forceUpdate))
            .flatMap { @Suppress("UNCHECKED_CAST") (it as Single<BookEntity>) }
            .map { it.toBook().copy(cachedLastChapterId = session.cache.getChapterList(bookId)?.lastOrNull()?.chapterId ?: 0) }
            .subscribeOn(Schedulers.io())

    override fun getRewardList(bookId: Int, lastId: Int) =
        session.network.api.getRewardHistory(bookId, 1, 15, lastId)
            .map { it.toDomain() }

    /**
     * Unlike `saveCloudHistory`, this leaves the caller's list unchanged.
     */
    fun deleteCloudHistory(bookIds: ArrayList<String>): Single<*> {
        val network = session.network
        val request = HistoryCloudDelete(bookIds.toTypedArray())
        return network.api.deleteReadLogs(request)
    }

    /**
     * Returns the entity built from the model after inserting it.
     */
    fun saveBook(model: BookModel) = toBookEntity(model).also { session.database.databaseHolder.database.bookDao().insertBook(it) }

    fun saveBookCatalog(bookId: Int, catalog: SimpleBookCatalogModel) {
        // The catalog is stored as JSON under the book id string, in that book's own catalog
        // store.
        CacheClient.getCatalogStore(bookId).encode(bookId.toString(), SimpleBookCatalogModelJsonAdapter(session.cache.client.serializer).toJson(catalog))
    }

    /**
     * `getBookExtension` is awaited with `blockingGet` inside `map`. This blocks the io thread
     * that `getBook` subscribes on until the extension, and any catalog load it needs, is done.
     */
    fun getBookAndExtension(bookId: Int) =
        getBook(bookId, false)
            .map { book -> Pair(book, getBookExtension(bookId, false).blockingGet()) }
}
