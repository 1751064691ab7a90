/*
 * Holds the catalog screen state for one book as Rx subjects: book, chapter list, locally cached
 * chapter ids, subscribed chapter ids, user, and errors. The init block subscribes to the
 * repository streams and pushes each emission into its BehaviorSubject, so late observers still
 * get the latest value. Catalog load failures are mapped to error Resources on a PublishSubject,
 * which does not replay. Every subscription goes into `disposables`, which onCleared disposes, and
 * Factory builds the model with repositories from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.book.model.Book
import app.book.model.BookChapter
import app.book.model.SubscribeIds
import app.book.model.User
import repository.BookRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

class CatalogViewModel(
    val bookId: Int,
    userRepository: UserDataRepository,
    bookRepository: BookDataRepository
) : ViewModel() {

    val userRepository: UserRepository = userRepository

    val bookRepository: BookRepository = bookRepository

    val disposables = CompositeDisposable()

    val bookSubject = BehaviorSubject.create<Book>()

    //目录
    val catalogSubject = BehaviorSubject.create<List<BookChapter>>()

    /**
     * Ids of chapters already stored locally for this book.
     */
    val cachedChapterIdsSubject =
        BehaviorSubject.create<Set<String>>()

    val subscriptionSubject = BehaviorSubject.create<SubscribeIds>()

    val userSubject = BehaviorSubject.create<User>()

    /**
     * A PublishSubject, so an error reaches only observers subscribed when it is emitted.
     */
    val errorSubject = PublishSubject.create<Resource<Boolean>>()

    init {
        // The returned repository is discarded.
        RepositoryProvider.bookRepository()

        val userDisposable = userRepository.observeUser()
            .doOnNext { userSubject.onNext(it) }
            .doOnNext { }
            .subscribe()
        disposables.add(userDisposable)

        observerBook(false)

        // A failure is swallowed by onErrorReturnItem after the doOnNext, so the empty set never
        // reaches the subject and the subject keeps its last value.
        val cachedChapterIdsDisposable = bookRepository.getCachedChapterIds(bookId)
            .doOnNext { cachedChapterIdsSubject.onNext(it) }
            .onErrorReturnItem(emptySet())
            .subscribe()
        disposables.add(cachedChapterIdsDisposable)
        // Subscription ids are forwarded to subscriptionSubject by SubscriptionIdsObserver, and
        // errors are dropped by the empty handler.
        disposables.add(bookRepository.getSubscriptionChapterIds(bookId).subscribe(SubscriptionIdsObserver(this)::invoke) {})
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Loads the book first and then its catalog, so the catalog request can use the book's chapter
     * ids to decide whether to refetch.
     */
    fun observerBook(refresh: Boolean) {
        val disposable = bookRepository.getBook(bookId, refresh)
            .doOnSuccess { book ->
                bookSubject.onNext(book)
                // Forces a catalog update when the newest chapter differs from the cached one or a
                // refresh is asked for; for example, lastChapterId 120 against cachedLastChapterId
                // 118 gives true.
                val update = book.lastChapterId != book.cachedLastChapterId || refresh
                val catalogDisposable = bookRepository.getCatalog(bookId, update)
                    .doOnSuccess { catalog ->
                        catalogSubject.onNext(catalog)
                    }
                    .doOnError {
                        // The throwable is mapped twice, once for the code and once for the
                        // description.
                        val code = ErrorMapper.fromThrowable(it).code
                        val desc = ErrorMapper.fromThrowable(it).desc
                        errorSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
                    }
                    .subscribe({}, {})
                // The nested catalog subscription is tracked too, so each call to observerBook
                // adds two disposables that live until onCleared.
                disposables.add(catalogDisposable)
            }
            .subscribe({}, {})
        // Book load errors are ignored, so in that case no catalog request or error event follows.
        disposables.add(disposable)
    }

    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts CatalogViewModel or any supertype of it; any other class reaches the throw
            // below.
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CatalogViewModel(
                    bookId,
                    userRepository = RepositoryProvider.userRepository(),
                    bookRepository = RepositoryProvider.bookRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
