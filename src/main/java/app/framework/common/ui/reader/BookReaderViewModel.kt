/*
 * Holds the reader's state and runs its loads with RxJava on the io scheduler, publishing results
 * through the LiveData fields. Emitting a book id on bookIdSubject runs prepare. prepare loads the
 * book, picks and fetches the first chapter, and starts the catalog, bookmark, bought-id and
 * recommendation loads. Chapters come through chapter(), which answers from chapterCache by id
 * before it asks the server. handleLock and showChapter turn a loaded chapter into the page the
 * screen shows. fontSize holds the id of the chapter last shown, and bookmarks, progress and
 * reloads read it. Every subscription goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.reader

import androidx.collection.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.model.BookChapter
import app.book.model.BookFreeInfo
import app.book.model.Bookmark
import app.book.model.ChapterDetail2
import app.book.model.ChapterSubscribeInfo
import app.book.model.ReadLog
import app.book.model.ReportChapter
import app.framework.common.injection.RepositoryProvider
import chapter.ChapterLocked
import chapter.ChapterState
import com.elritix.data.BookDataRepository
import com.elritix.domain.model.ChapterDetail
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.ChapterDetailCallable
import group.deny.app.reader.ReaderChapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus
import java.util.concurrent.TimeUnit

/** The reader's book, chapters, catalog, bookmarks and unlock state, loaded through the repositories. */
class BookReaderViewModel : ViewModel() {

    /**
     * One-off events, posted on _event inside a Resource; AddBook(true) is posted after the book
     * is added to the shelf.
     */
    sealed class ReaderEvent {
        object ShowExpireDialog : ReaderEvent()
        data class AddBook(val added: Boolean) : ReaderEvent()
    }

    /** A LiveData fired without a value. */
    class Trigger : MutableLiveData<Unit>() {
        /**
         * Because it uses postValue, any thread can fire it, but calls made before the main thread
         * runs may arrive as one.
         */
        fun call() = postValue(Unit)
    }

    /** A shown chapter with what the page engine needs around it. */
    data class ChapterPage(
        val chapter: ReaderChapter,
        val nextChapterId: Int?,
        val lockInfo: ChapterLockInfo?,
        val position: Int,
        val direction: Int,
    )

    data class RecommendBook(val bookId: String)

    /** Where the reader is: book, chapter and position in it. */
    data class ReadProgress(val bookId: Int, val readChapterId: Int, val position: Int, val chapterDetail: ChapterDetail?) {
        /**
         * Gives the same id as readChapterId, under the other name.
         */
        val chapterId get() = readChapterId
    }

    val repository: BookDataRepository = RepositoryProvider.bookRepository()
    val bookRepositoryCompat = BookCompat()
    val chapterRepositoryCompat = ChapterCompat()

    /** The catalog, in reading order or newest first. */
    inner class BookCompat {
        // Always asks the repository from chapter index 0 with both flags false. desc only
        // reverses the list it gets back, so [1,2,3] becomes [3,2,1].
        fun getBookChapters(bookId: Int, desc: Boolean): Single<List<BookChapter>> =
            repository.loadBookChapters(bookId, 0, false, false).map { if (desc) it.reversed() else it }
    }

    /** Chapters from the cache when held there, else from the server. */
    inner class ChapterCompat {
        /**
         * bookId is not read here. The lookup goes through chapter(), which uses the view model's
         * own bookId, and chapterId must be a decimal number because toInt() throws otherwise.
         */
        fun getCachedChapter(bookId: Int, chapterId: String): Single<ChapterState> = chapter(chapterId.toInt())

        /**
         * Runs on subscription: reads the book's downloaded ids, turns them into strings and hands
         * the set to CachedChapterIdsHandler.
         */
        fun getCachedChapters(bookId: Int): Completable = Completable.fromAction {
            CachedChapterIdsHandler(this@BookReaderViewModel)(repository.getDownloadedChapterIds(bookId).map(Int::toString).toSet())
        }
    }
    val bookmarkRepository = BookmarkDataRepository(repository.session)
    val disposables = CompositeDisposable()

    var bookId = 0
    var bookName = ""

    /** The id of the chapter shown (0 before the first one). */
    var fontSize = 0
    var lineSpacing = 0
    /**
     * Seconds left of a free period; startCountdown does nothing while this is 0 or less.
     */
    var countdownSeconds = 0L
    /**
     * handleLock buys a locked chapter on its own only when this, autoSubscribe and a positive
     * session state all hold.
     */
    var canUnlock = false
    @JvmField
    var autoSubscribe = false
    var inBookcase = false
    var catalogItemSize = 0
    @JvmField
    var paymentConfirmed = false
    /**
     * Downloaded chapter ids, held as strings; handleLock treats any chapter in this set as paid.
     */
    var cachedChapterIds: Set<String> = emptySet()
    /**
     * Bought chapter ids; handleLock treats any chapter in this set as paid.
     */
    var subscribeIds: Set<Int> = emptySet()
    val shieldBookIds = mutableSetOf<Int>()
    val rootShieldBookIds = mutableSetOf<Int>()
    /**
     * Keyed by chapter id as a string, with room for 20 entries. A chapter bought in handleLock is
     * removed here, so its reload goes to the server, and setPaymentConfirmed empties the whole
     * cache.
     */
    val chapterCache = LruCache<String, ChapterState>(20)
    /**
     * For each chapter id, maps paragraph index (as a string) to its comment count;
     * loadParagraphComments fills it and addCommentCount raises it.
     */
    val commentCounts = mutableMapOf<Int, MutableMap<String, Int>>()
    /**
     * The last page handed to the screen; getNetworkData and setPaymentConfirmed reuse its
     * position.
     */
    private var lastPage: ChapterPage? = null
    private var recommendBook: RecommendBook? = null

    /**
     * The first value of each emission becomes bookId and reruns prepare; the Boolean is not read
     * here.
     */
    val bookIdSubject = PublishSubject.create<Pair<Int, Boolean>>()

    val _currentChapter = MutableLiveData<ResourceStatus>()
    val _prevChapter = MutableLiveData<ResourceStatus>()
    val _nextChapter = MutableLiveData<ResourceStatus>()
    val _page = MutableLiveData<ChapterPage>()
    val _event = MutableLiveData<Resource<ReaderEvent>>()
    val _chapters = MutableLiveData<Resource<List<BookChapter>>>()
    val _bookmarkList = MutableLiveData<Resource<List<Bookmark>>>()
    val _subscribeInfo = MutableLiveData<ChapterSubscribeInfo>()
    val _autoSubscribe = MutableLiveData<Boolean>()
    val _lastReadLog = Trigger()

    /** The cloud read position last offered through [_lastReadLog]. */
    var lastReadLog: ReadLog? = null
    val _bookExtensionEmpty = MutableLiveData<Boolean>()
    val _subscribeIds = MutableLiveData<Set<Int>>()
    val _reportChapter = MutableLiveData<Resource<ReportChapter>>()
    val _bookFreeInfo = MutableLiveData<BookFreeInfo>()
    val _infoMessageResource = MutableLiveData<String>()
    val _paragraphCommentCounts = MutableLiveData<Map<String, Int>>()
    val _countdown = MutableLiveData<Long>()
    /** The book read, once loaded (with [inBookcase] set from its extension). */
    val _book = MutableLiveData<app.book.model.Book>()

    init {
        disposables.add(bookIdSubject.subscribe { (id, _) ->
            bookId = id
            prepare()
        })
    }

    /**
     * Loads the book, then the chapter to read first (the one set, the last read, or the first). The read log is
     * fetched before the chapter, as the read time is read, so both are the ones from before this opening.
     */
    fun prepare() {
        // Set by the getBook callback and read in the success handler of the same chain, which
        // runs after it.
        var readLog: ReadLog? = null
        disposables.add(
            getBook { readLog = it }
                .map { (book, extension) -> PrepareBookCombiner(this)(app.book.model.BookAndExtension(book, extension), extension.autoSubscribe, extension.autoSubscribe).also { loadBookFreeInfo() } }
                .flatMap { PrepareChapterSource(this)(it) }
                .doOnSuccess { PrepareStateHandler(this)(it) }
                .flatMap { state -> Completable.wrap(PrepareChapterCombiner(this)(state)).andThen(Single.just(state)) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The chosen chapter opens at position 0 with direction 0.
                    ChapterRequestHandler(this, it.id.toInt(), 0, 0)(it)
                    // The cloud log is offered only when ReadLogChapterFilter accepts it for the
                    // chapter opened, and it is stored in lastReadLog before the handler runs.
                    readLog?.takeIf(ReadLogChapterFilter(it.id.toInt()))?.let { log -> lastReadLog = log; ReadLogHandler(this)(log) }
                }, { PrepareErrorHandler(this)(it) })
        )
        // These loads start at once, beside the book chain rather than after it, so they read the
        // bookId set before prepare ran.
        loadCatalog(false)
        loadBookmarks()
        loadSubscribeIds()
        loadRecommendBook()
    }

    fun refresh() = prepare()

    /** The book and its extension, once the server's read log, if newer, is handed to [onReadLog]. */
    fun getBook(onReadLog: (ReadLog) -> Unit) =
        repository.getBookAndExtension(bookId).flatMap { pair ->
            BookLoadedHandler(this)(app.book.model.BookAndExtension(pair.first, pair.second)).doOnSuccess(onReadLog)
                .ignoreElement().onErrorComplete().andThen(Single.fromCallable { _book.postValue(pair.first); pair })
        }

    /**
     * A cached chapter returns at once. Otherwise the request is deferred until subscription, so
     * it runs on the subscriber's scheduler, and ChapterLoadMapper turns the detail into a
     * ChapterState.
     */
    fun chapter(chapterId: Int): Single<ChapterState> {
        chapterCache.get(chapterId.toString())?.let { return Single.just(it) }
        @Suppress("UNCHECKED_CAST")
        return Single.defer {
            ChapterDetailCallable(repository, bookId, chapterId, true, true, false, false, 1).call() as Single<ChapterDetail2>
        }.map { ChapterLoadMapper(this, chapterId)(it) }
    }

    /** Loads the chapter with the given id at the given position; direction tells which way the reader moved. */
    fun loadChapter(position: Int, chapterId: Int, forward: Boolean) {
        // Loading is posted before the request, so the screen shows progress even when the answer
        // comes straight from the cache.
        _currentChapter.postValue(ResourceStatus.Loading)
        disposables.add(
            chapter(chapterId).subscribeOn(Schedulers.io())
                .subscribe({ ChapterRequestHandler(this, chapterId, position, if (forward) 1 else 0)(it) }, { CurrentChapterErrorHandler(this)(it) })
        )
    }

    /** Loads the chapter the reader is on again, at the start. */
    fun loadChapter(position: Int) = loadChapter(position, fontSize, false)

    fun openChapter(position: Int, chapterId: Int, forward: Boolean) = loadChapter(position, chapterId, forward)

    fun navigateTo(position: Int, chapterId: Int, forward: Boolean) = loadChapter(position, chapterId, forward)

    /**
     * A positive direction means the next chapter and any other value the previous one; this picks
     * which error handler hears a failure.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        disposables.add(
            chapter(chapterId).subscribeOn(Schedulers.io())
                .subscribe({ PreloadChapterHandler(this, chapterId, direction)(it) }, {
                    if (direction > 0) NextChapterErrorHandler(this)(it) else PrevChapterErrorHandler(this)(it)
                })
        )
    }

    /** A locked chapter: shown when bought or free, else its preview with the price (also when auto-unlock is refused). */
    fun handleLock(bookId: Int, chapterId: Int, locked: ChapterLocked, sessionState: Int, position: Int, direction: Int) {
        // A chapter counts as paid when it is not premium, was bought, or is downloaded. For
        // example, premium chapter 42 with 42 in subscribeIds shows in full with no lock info.
        val paid = !locked.isPremium || subscribeIds.contains(chapterId) || cachedChapterIds.contains(chapterId.toString())
        // Auto-buy needs all four conditions. Otherwise, or when the purchase fails, the preview
        // is shown.
        if (!paid && sessionState > 0 && autoSubscribe && canUnlock) {
            disposables.add(
                repository.subscribeChapter(bookId, chapterId).subscribeOn(Schedulers.io())
                    .subscribe({ chapterCache.remove(chapterId.toString()); loadChapter(position, chapterId, direction > 0) },
                        { SubscribeInfoErrorHandler(this)(it); showLocked(chapterId, locked, false, position, direction) })
            )
            // Returns so the preview is not shown while the purchase is pending; on success the
            // chapter reloads instead.
            return
        }
        showLocked(chapterId, locked, paid, position, direction)
    }

    /** The chapter's text when [paid], else its preview on the payment page with the price. */
    private fun showLocked(chapterId: Int, locked: ChapterLocked, paid: Boolean, position: Int, direction: Int) {
        val detail = locked.chapterDetail
        // Both price fields take detail.price, and coin and premium are null.
        val lockInfo = if (paid) null else ChapterLockInfo(chapterId, 0, "", detail.price, 0, detail.price, locked.lockType, null, null)
        val chapter = ReaderChapter(detail.id, detail.name, detail.content, detail.prevChapter == null, lineSpacing)
        // fontSize keeps the shown chapter's id, which loadBookmarks, getNetworkData and
        // setPaymentConfirmed read.
        fontSize = detail.id
        showChapter(chapter, detail.nextChapter?.id, lockInfo, position, direction)
    }

    fun handleLock(bookId: Int, chapterId: Int, locked: ChapterLocked, sessionState: Int, direction: Int) =
        handleLock(bookId, chapterId, locked, sessionState, 0, direction)

    /**
     * lastPage is set before the page is posted and progress is saved, so progress reads already
     * see the new page.
     */
    fun showChapter(chapter: ReaderChapter, nextChapterId: Int?, lockInfo: ChapterLockInfo?, position: Int, direction: Int) {
        val page = ChapterPage(chapter, nextChapterId, lockInfo, position, direction)
        lastPage = page
        _page.postValue(page)
        _currentChapter.postValue(ResourceStatus.Success)
        saveProgress(chapter.id, position)
    }

    /**
     * The chapter detail is present only when the cached entry for that id is a ChapterLocked, and
     * is null otherwise. Before any chapter is shown, both the chapter id and the position are 0.
     */
    fun getNetworkData(): ReadProgress =
        ReadProgress(bookId, fontSize, lastPage?.position ?: 0, (chapterCache.get(fontSize.toString()) as? ChapterLocked)?.chapterDetail)

    fun getReadProgress(): ReadProgress = getNetworkData()

    /**
     * Runs on io, and errors are ignored.
     */
    fun saveProgress(chapterId: Int, position: Int) {
        disposables.add(Completable.fromAction { repository.updateReadProgress(bookId, chapterId, position, 0) }
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /**
     * Only autoSubscribe is posted to _autoSubscribe; the change to canUnlock is not posted.
     */
    fun updateSubscribeState(autoSubscribe: Boolean, canUnlock: Boolean) {
        this.autoSubscribe = autoSubscribe
        this.canUnlock = canUnlock
        _autoSubscribe.postValue(autoSubscribe)
    }

    /** The auto-unlock choice, kept with the book for the next time it is read. */
    fun setAutoSubscribe(enabled: Boolean) {
        autoSubscribe = enabled
        // The callback runs at once; the setting is then written on io, and errors are ignored.
        AutoSubscribeCallback(this)(enabled)
        disposables.add(Completable.fromAction { repository.setAutoSubscribe(bookId, enabled) }.subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /**
     * Nothing happens unless confirmed is true. Then the cached chapters are dropped, bought ids
     * are reloaded, and the shown chapter reloads at its last position.
     */
    fun setPaymentConfirmed(confirmed: Boolean) {
        paymentConfirmed = confirmed
        if (confirmed) {
            chapterCache.evictAll()
            loadSubscribeIds()
            loadChapter(lastPage?.position ?: 0, fontSize, false)
        }
    }

    /** The server's read log, fetched when the book was fetched after the bookmark time, to be offered to the user. */
    fun syncReadLog(updateTime: Long, bookmarkTime: Long): Maybe<ReadLog> =
        if (updateTime <= bookmarkTime) Maybe.empty() else repository.getReadLog(bookId).toMaybe()

    /**
     * Returns early when no time is left. Removing the old timer from disposables disposes it, so
     * only one timer ticks.
     */
    fun startCountdown() {
        if (countdownSeconds <= 0) return
        countdownTimer?.let { disposables.remove(it) }
        // Ticks every second while countdownSeconds stays positive, passing each tick count to
        // TimerTickHandler.
        countdownTimer = Flowable.interval(1, TimeUnit.SECONDS).takeWhile { countdownSeconds > 0 }.subscribe { TimerTickHandler(this)(it) }
        disposables.add(countdownTimer!!)
    }
    private var countdownTimer: io.reactivex.disposables.Disposable? = null

    fun updateCountdown() {
        // The field can go below zero, but the posted value is held at 0: from 1 it posts 0, and
        // at -1 it posts 0 again.
        countdownSeconds--
        _countdown.postValue(countdownSeconds.coerceAtLeast(0))
    }

    /**
     * The loader's result goes to CatalogResultHandler on the io thread.
     */
    fun loadCatalog(desc: Boolean) {
        disposables.add(Single.wrap(CatalogLoader(this)(desc)).subscribeOn(Schedulers.io()).subscribe { CatalogResultHandler(this)(it) })
    }

    /**
     * Starts two separate loads. Bought ids are mapped on io and handled on the main thread, while
     * downloaded ids go through ChapterCompat. Errors in both are ignored.
     */
    fun loadSubscribeIds() {
        disposables.add(
            repository.getSubscriptionChapterIds(bookId).subscribeOn(Schedulers.io()).doOnSuccess { SubscribeIdsMapper(this)(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ SubscribeIdsHandler(this)(it) }, {})
        )
        disposables.add(chapterRepositoryCompat.getCachedChapters(bookId).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /** The bookmarks of the chapter shown; the previous chapter's stream stops. */
    fun loadBookmarks() {
        // Removing the earlier stream from disposables disposes it, so only one chapter's
        // bookmarks are followed.
        bookmarks?.let { disposables.remove(it) }
        // The stream is keyed by fontSize, so a call before any chapter is shown asks for chapter
        // 0.
        bookmarks = bookmarkRepository.rxBookmarks(bookId, fontSize).subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ BookmarkListHandler(this)(it) }, { BookmarkErrorHandler(this)(it) })
        disposables.add(bookmarks!!)
    }
    private var bookmarks: io.reactivex.disposables.Disposable? = null

    /**
     * ChapterMarkTask runs on io, and errors are ignored.
     */
    fun addBookmark(chapterId: Int, position: Int, chapterTitle: String, markDesc: String) {
        disposables.add(Completable.fromAction(app.framework.common.ui.reader_group.ChapterMarkTask(this, chapterId, position, position, chapterTitle, markDesc))
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun removeBookmark(id: Int) = bookmarkRepository.deleteBookmark(id)

    /**
     * inBookcase is set before the event is posted, so observers of AddBook(true) already find it
     * true.
     */
    fun addToBookshelf() {
        disposables.add(
            RepositoryProvider.bookShelfRepository().addToDefaultLibrary(bookId).subscribeOn(Schedulers.io())
                .subscribe({
                    inBookcase = true
                    _event.postValue(Resource(ResourceStatus.Success, ReaderEvent.AddBook(true)))
                }, { AddToBookshelfErrorHandler(this)(it) })
        )
    }

    fun loadParagraphComments(chapterId: Int) {
        disposables.add(
            repository.getChapterCounts(bookId, chapterId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                // The fetched counts replace any counts held for the chapter, including increments
                // made locally before.
                commentCounts[chapterId] = it.toMutableMap()
                LoadParagraphCommentsHandler(this, chapterId)(it)
            }, {})
        )
    }

    fun addCommentCount(chapterId: Int, paragraphIndex: Int) {
        // The loaded counts are kept where the next opening of the chapter reads them, as a deleted comment's are.
        val loaded = chapterId in commentCounts
        // A chapter with no counts yet gets an empty map, so its first comment shows as 1.
        val counts = commentCounts.getOrPut(chapterId) { mutableMapOf() }
        val key = paragraphIndex.toString()
        // For example, paragraph 3 with count 2 becomes 3, and a copy of the whole map is posted.
        counts[key] = (counts[key] ?: 0) + 1
        _paragraphCommentCounts.postValue(counts.toMap())
        // Only counts that were loaded are written back through BookLikeUpdater; for any other
        // chapter the change stays in memory.
        if (loaded) disposables.add(Completable.fromAction(com.elritix.data.BookLikeUpdater(repository, bookId, chapterId, counts.toMap())).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /** A book free for a limited time counts down to its end. */
    fun loadBookFreeInfo() {
        // endTime is read as epoch seconds. With endTime 1000 and the clock at 400000 ms this
        // gives 1000 - 400 = 600 seconds, and the timer starts before the result reaches the main
        // thread.
        disposables.add(repository.getBookFreeInfo(bookId)
            .doOnSuccess { if (it.isFree) { countdownSeconds = it.endTime - System.currentTimeMillis() / 1000; startCountdown() } }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ BookFreeInfoHandler(this)(it) }, {}))
    }

    fun getRecommendBook(): RecommendBook? = recommendBook

    /** The book offered at the end of this one: the first similar book the reader hasn't read. */
    fun loadRecommendBook() {
        // The first element of the result, when the result is a list, is cast to Book and its id
        // kept as a string. An empty list or another type leaves recommendBook as it was.
        disposables.add(repository.getSimilarHotUnreadBook(bookId, 1).subscribeOn(Schedulers.io()).subscribe({ result ->
            (result as? List<*>)?.firstOrNull()?.let { recommendBook = RecommendBook((it as app.book.model.Book).id.toString()) }
        }, {}))
    }

    /**
     * clear() disposes every held subscription, including the countdown and bookmark streams.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
