/*
 * Keeps the user's shelf as a tree of BookExtension on bookshelf, rebuilt from database rows on
 * each emission of the user and shelf-table streams. It also publishes the operation banner and
 * the recommendations on their own subjects. Every change goes through write, which runs the
 * database action on the io scheduler, pushes the shelf to the cloud and then calls
 * requestBookshelf again. The UI reports events back through PublishSubjects, which keep no value,
 * while the BehaviorSubjects replay their latest value to new subscribers. Nothing here switches
 * results to the main thread.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.BookShelfEntity
import app.book.model.ActOperationList
import app.book.model.BookExtension
import app.book.model.BookInfo2
import app.book.model.Recommend
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookShelfDataRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BenefitsRepository
import repository.BookRepository
import repository.SystemRepository

/**
 * The bookshelf: top-level books and folders in the user's order, each folder with its books.
 * filter 0 shows every item, any other value only books with an update mark; sort 10 keeps the
 * user's order, 11 puts the most recently read first, 12 the latest updated.
 */
class LibraryViewModel(
    private val shelfRepository: BookShelfDataRepository,
    private val benefitsRepository: BenefitsRepository,
    private val bookRepository: BookRepository,
    systemRepository: SystemRepository
) : ViewModel() {

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LibraryViewModel(
                    RepositoryProvider.bookShelfRepository(),
                    RepositoryProvider.benefitsRepository(),
                    RepositoryProvider.bookRepository(),
                    RepositoryProvider.taskRepository()
                ) as T
            }
            // Any other class is refused with a ClassCastException instead of being built.
            throw ClassCastException("not LibraryViewModel class")
        }
    }

    /** The shelf's guide and dialog flags. */
    class Settings(private val repository: SystemRepository) {
        fun markLongClickGuideShown() = repository.setLibraryLongClickGuideShown()
        fun isLongClickGuideShown() = repository.isLibraryLongClickGuideShown()
        fun isRecommendDialogEnabled() = repository.isShowRecommendDialog()
        fun closeRecommendDialog() = repository.closeRecommendDialog()
    }

    val settings = Settings(systemRepository)
    val disposables = CompositeDisposable()
    /**
     * shelf reads these on every rebuild, so a change shows only after the shelf is loaded again,
     * for example through libraryReloadEvent.
     */
    var filter = 0
    var sort = 10

    val bookshelf: BehaviorSubject<List<BookExtension>> = BehaviorSubject.create()
    val folderNames: BehaviorSubject<Set<String>> = BehaviorSubject.create()
    val actOperation: BehaviorSubject<ActOperationList> = BehaviorSubject.create()
    val warning: PublishSubject<Boolean> = PublishSubject.create()
    val clickMenuItem: PublishSubject<Boolean> = PublishSubject.create()
    val deleteResult: PublishSubject<Boolean> = PublishSubject.create()
    val renameResult: PublishSubject<Boolean> = PublishSubject.create()
    val download: PublishSubject<Boolean> = PublishSubject.create()
    val removeUpdateMark: PublishSubject<Boolean> = PublishSubject.create()
    val libraryReloadEvent: PublishSubject<Boolean> = PublishSubject.create()
    val selectModeSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * This is the same subject as clickMenuItem under a second name.
     */
    val editModeSubject get() = clickMenuItem
    val recommendList: BehaviorSubject<Recommend> = BehaviorSubject.create()
    val recommendDialog: BehaviorSubject<Recommend> = BehaviorSubject.create()
    val dragGuide = DragGuide(systemRepository)

    /** The one-time drag-to-sort guide flag. */
    class DragGuide(private val repository: SystemRepository) {
        fun markShown() = repository.setLibraryDragGuideShown()
        fun isShown() = repository.isLibraryDragGuideShown()
    }

    /**
     * Both are looked up through the repository on every access and are never cached.
     */
    private val dao get() = shelfRepository.repository.database.databaseHolder.database.bookShelfDao()
    private val userId get() = shelfRepository.repository.userId()

    /**
     * Holds one shelf observation at a time: setting a new one disposes the previous one, so
     * repeated requestBookshelf calls do not stack.
     */
    private val shelfSubscription = SerialDisposable()
    private val shelfEvents = CompositeDisposable()

    init {
        // Kept apart from disposables, which the login broadcast clears.
        shelfEvents.addAll(libraryReloadEvent.subscribe { requestBookshelf() }, removeUpdateMark.filter { it }.subscribe { markAllRead() })
        requestActOperation()
        requestRecommendList()
        requestBookshelf()
    }

    /** Follows the shelf of the user signed in: each change of the user or of the shelf's tables shows again. */
    fun requestBookshelf() {
        // distinctUntilChanged skips repeats of the same user, and switchMap drops the old user's
        // table observation. Each table emission only triggers a fresh listBooks read. An error
        // raises warning and ends the observation until requestBookshelf runs again.
        shelfSubscription.set(
            shelfRepository.repository.database.observeUserId().distinctUntilChanged()
                .switchMap { uid -> dao.getBookShelf(uid).map { uid } }
                .map { uid ->
                    val readOrder = if (sort == 11) dao.getBookShelfAll(uid).blockingFirst().map { it.id } else emptyList()
                    Pair(dao.listBooks(uid), readOrder)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ (rows, readOrder) ->
                    folderNames.onNext(rows.filter { it.bookId == 0 }.mapTo(LinkedHashSet()) { it.tId })
                    bookshelf.onNext(shelf(rows, readOrder))
                }, { warning.onNext(true) })
        )
    }

    /** Books recommended under the shelf. */
    fun requestRecommendList() = requestRecommend("bookshelf", recommendList)

    /** Books for the first-install dialog; it is offered once. */
    fun requestRecommendDialogBooks() {
        // Its books go on the shelf of the user it shows to: at the first start, once the guest is signed in
        disposables.add(RepositoryProvider.store.sessionChanges.filter { it > 0 }.firstElement().subscribe {
            // The flag is closed before the request, so the dialog is not offered again even if
            // loading its books fails.
            settings.closeRecommendDialog()
            requestRecommend("bookshelf_dialog", recommendDialog)
        })
    }

    private fun requestRecommend(page: String, target: BehaviorSubject<Recommend>) {
        @Suppress("UNCHECKED_CAST")
        val single = RepositoryProvider.recommendRepository().getRecommend(page, null, null) as Single<Recommend>
        // Failures are ignored, and target keeps its previous value, if it has one.
        disposables.add(single.subscribeOn(Schedulers.io()).subscribe({ target.onNext(it) }, {}))
    }

    fun requestActOperation() {
        disposables.add(
            benefitsRepository.getActOperations(POSITION_LIBRARY)
                .subscribeOn(Schedulers.io())
                .subscribe({ actOperation.onNext(it) }, { warning.onNext(true) })
        )
    }

    /** Moves an item of the top level (folderName "") or of a folder from one slot to another and saves the order. */
    fun sortBooks(folderName: String, from: Int, to: Int) {
        // A folder is found by its key, which info sets to the folder's tId; that is the same name
        // the folder's books carry as folderName.
        val items = if (folderName.isEmpty()) bookshelf.value.orEmpty()
        else bookshelf.value.orEmpty().firstOrNull { it.book.bookId == 0 && it.book.key == folderName }?.children.orEmpty()
        if (from !in items.indices || to !in items.indices) return
        val moved = items.toMutableList().apply { add(to, removeAt(from)) }
        write {
            // Orders count down from the list size, so the first item gets the highest. Moving 0
            // to 2 in A, B, C gives B 3, C 2, A 1, which matches the descending order shelf
            // applies to folder children.
            moved.forEachIndexed { i, item ->
                val order = (moved.size - i).toFloat()
                if (folderName.isEmpty()) dao.updateOrder(order, userId, item.book.key, "")
                else dao.updateFileOrder(order, item.book.key, userId)
            }
        }
    }

    /** Takes the books and [folders] off the shelf; with [deleteDownloads] their downloaded chapters go too. */
    fun delete(bookIds: Set<Int>, folders: List<String>, deleteDownloads: Boolean) = write(deleteResult) {
        shelfRepository.deleteBookShelfBooks(bookIds)
        folders.forEach { dao.deleteFolder(userId, it) }
        if (deleteDownloads) bookIds.forEach(bookRepository::deleteDownload)
    }

    /**
     * saveKeyValue takes the new name first and the old one second.
     */
    fun renameFolder(oldName: String, newName: String) =
        write(renameResult) { shelfRepository.saveKeyValue(newName, oldName) }

    fun moveToFolder(folderName: String, bookIds: Set<Int>) =
        write { shelfRepository.updateBookShelfGroup(folderName, bookIds, true) }

    private fun markAllRead() = write {
        // This works from the last emitted shelf, covering top-level items and folder children
        // alike, so it reaches only what that list holds.
        bookshelf.value.orEmpty().flatMap { listOf(it) + it.children }
            .filter { it.book.isMarked }
            .forEach { dao.markRead(it.book.bookId, userId) }
    }

    /** Runs a shelf write off the main thread and takes it to the cloud (a shelf emptied too), reports it on [result] and reloads the shelf. */
    private fun write(result: PublishSubject<Boolean>? = null, action: () -> Unit) {
        // defer builds the cloud push only after the action has run, and onErrorComplete keeps a
        // failed push from failing the write. Only a failure of the action itself reports false
        // and raises warning.
        disposables.add(
            Completable.fromAction(action)
                .andThen(Completable.defer { shelfRepository.pushCloudBookShelfAllWithResponse("", true).onErrorComplete() })
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A null result subject, as used for moves and for marking read, reports
                    // nothing.
                    result?.onNext(true)
                    requestBookshelf()
                }, {
                    result?.onNext(false)
                    warning.onNext(true)
                })
        )
    }

    private fun shelf(rows: List<BookShelfEntity>, readOrder: List<Int>): List<BookExtension> {
        // Books inside folders, highest orderFile first, grouped by the folder they name.
        val children = rows.filter { it.bookId > 0 && it.folderName.isNotEmpty() }
            .sortedByDescending { it.orderFile }
            .groupBy { it.folderName }
        // The top level holds folders and books outside any folder; only folders get children,
        // looked up under their tId.
        var top = rows.filter { it.bookId == 0 || it.folderName.isEmpty() }
            .map { row -> BookExtension(info(row), children = children[row.tId].orEmpty().map { BookExtension(info(it)) }.takeIf { row.bookId == 0 }.orEmpty()) }
        if (filter != 0) top = top.filter { it.book.isMarked || it.children.any { c -> c.book.isMarked } }
        // Items whose bookId is missing from readOrder go last and keep their relative order,
        // since the sort is stable. Example: readOrder 7, 3 turns top books 3, 5, 7 into 7, 3, 5.
        if (sort == 11) top = top.sortedBy { readOrder.indexOf(it.book.bookId).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        if (sort == 12) top = top.sortedByDescending { it.book.updateTime }
        return top
    }

    /**
     * Folders use their tId as both key and name, while books use their bookId as key; this is how
     * sortBooks finds a folder by name.
     */
    private fun info(row: BookShelfEntity) = BookInfo2(
        if (row.bookId == 0) row.tId else row.bookId.toString(),
        row.bookId,
        if (row.bookId == 0) row.tId else row.bookName,
        row.cover,
        row.folderName,
        row.bookUpdate,
        row.bookUpdateState,
        row.bookStatus
    )

    override fun onCleared() {
        // All three holders are disposed, because the shelf observation and the event
        // subscriptions are kept outside disposables.
        shelfSubscription.dispose()
        shelfEvents.dispose()
        disposables.dispose()
    }

    private companion object {
        const val POSITION_LIBRARY = 4
    }
}

/** The recommended books of a [Recommend]. */
val Recommend.books: List<app.book.model.Book> get() = data
