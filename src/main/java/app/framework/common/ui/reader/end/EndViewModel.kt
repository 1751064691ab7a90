/*
 * Loads everything the end page needs as one zipped result, and after each user action sends an
 * updated copy of it. refresh combines the book, its last-page info, the dedicated coupon and
 * similar unread books into one Page on the page subject. Coupon and similar-book failures fall
 * back to empty lists, while a failure of the other two goes to error. claimCoupon and
 * followAuthor copy the current Page with one field changed and emit it again. eventId and prizeId
 * are shared state: the coupon request sets them, then they decide whether a coupon shows and are
 * sent when it is claimed.
 */
package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import app.book.model.BookInfo
import app.book.model.CouponData
import app.book.model.LastPageBookInfo
import app.book.model.ShareInfo
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The end page of a book: its status, the author's follow state, the coupon and books to read next. */
class EndViewModel(val bookId: Int, private val repository: BookDataRepository) : ViewModel() {

    /**
     * coupon is null when no coupon event is running, and books may be empty when the similar-book
     * request failed.
     */
    data class Page(val book: Book, val lastPage: LastPageBookInfo, val coupon: CouponData?, val books: List<BookInfo>)

    val disposables = CompositeDisposable()
    /**
     * Holds the latest Page so a late subscriber, such as a recreated view, gets it at once; every
     * update is a copy emitted again.
     */
    val page = BehaviorSubject.create<Page>()
    val error = BehaviorSubject.create<Throwable>()
    /**
     * Publish subjects only reach current subscribers and replay nothing, so a toast or share
     * result is delivered once.
     */
    val message = PublishSubject.create<String>()
    val shareInfo = PublishSubject.create<ShareInfo>()
    /**
     * Written by the coupon request as a side effect and read when zipping and when claiming; it
     * stays 0 until a coupon loads.
     */
    private var eventId = 0
    private var prizeId = 0

    init {
        refresh()
    }

    /**
     * Called once from init; each further call adds another zipped request to disposables.
     */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        val similar = (repository.getSimilarHotUnreadBook(bookId, 6) as Single<List<Book>>)
            .map { books -> books.mapIndexed { i, b -> BookInfo(b.id, b.name, b.className, b.score, b.cover, 0, highlighted = i == 0) } }
            .onErrorReturnItem(emptyList())
        // Besides building the entry, the mapping stores the coupon's event and prize ids for the
        // zip and for claimCoupon.
        val coupon = repository.getDedicatedCouponInfo(bookId).map { info ->
            eventId = info.eventId
            prizeId = info.prizeId
            val book = info.books.firstOrNull()
            // With no book in the coupon info, the entry uses id 0 and the coupon's title, so the
            // card still has a name; it always starts unclaimed.
            listOf(CouponData(CouponData.Book(book?.bookId ?: 0, book?.bookName ?: info.title, book?.bookCover), CouponData.Gift(info.premium), false))
        }.onErrorReturnItem(emptyList())
        disposables.add(
            Single.zip(repository.getBook(bookId, false), repository.getLastPageBookInfo(bookId), coupon, similar,
                Function4<Book, LastPageBookInfo, List<CouponData>, List<BookInfo>, Page> { book, last, c, books ->
                    Page(book, last, c.firstOrNull()?.takeIf { eventId > 0 }, books)
                }).subscribe({ page.onNext(it) }, { error.onNext(it) })
        )
    }

    /** Takes the coupon; once taken, its button starts reading instead. */
    fun claimCoupon() {
        disposables.add(
            repository.takeDedicatedCoupon(eventId, prizeId).subscribe({ result ->
                message.onNext(result.message)
                // Only the claimed flag changes, and a Page without a coupon stays without one.
                // The server's message is sent whatever it is.
                page.value?.let { p -> page.onNext(p.copy(coupon = p.coupon?.copy(claimed = true))) }
            }, { message.onNext(ErrorMapper.fromThrowable(it).desc) })
        )
    }

    /** Follows the book's author, or stops following; the button shows the new state once the server took it. */
    fun followAuthor() {
        // There is nothing to follow before the first Page loads.
        val last = page.value?.lastPage ?: return
        // 1 means followed, so the request asks for the other state: 1 becomes 0, anything else
        // becomes 1.
        val status = if (last.followStatus == 1) 0 else 1
        disposables.add(repository.followAuthor(last.userId, status).subscribe({
            // The Page changes only after the server accepts, so a failure leaves the button as it
            // was and shows the mapped error text.
            page.value?.let { p -> page.onNext(p.copy(lastPage = p.lastPage.copy(followStatus = status))) }
        }, { message.onNext(ErrorMapper.fromThrowable(it).desc) }))
    }

    fun share() {
        // The fetched ShareInfo goes to shareInfo, where the fragment opens its share dialog; a
        // failure becomes a message.
        disposables.add(RepositoryProvider.profileRepository().getShareInfo(1, bookId).subscribe({ shareInfo.onNext(it) }, { message.onNext(ErrorMapper.fromThrowable(it).desc) }))
    }

    override fun onCleared() {
        // Disposing stops pending requests from emitting into the subjects once the view model is
        // cleared.
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EndViewModel(bookId, RepositoryProvider.bookRepository()) as T
    }
}
