/*
 * Holds the state of a recommendation dialog for a list of books. On creation it adds all the
 * given books to the default shelf in one batch and starts watching the shelf, publishing the ids
 * of shelved books through selectedIds. addToLibrary adds one book and emits on
 * alreadyInLibrarySignal when the add fails with code -3. All subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package app.framework.common.ui.library

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import app.book.model.Book
import repository.BookRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class RecommendDialogViewModel(
    books: List<Book>,
    repository: BookDataRepository
) : ViewModel() {

    class RecommendDialogViewModelFactory(
        private val books: List<Book>
    ) :
        ViewModelProvider.Factory {
        /**
         * Builds the view model with the given books and the repository from RepositoryProvider;
         * any class not assignable from RecommendDialogViewModel gets a ClassCastException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RecommendDialogViewModel(
                    books,
                    RepositoryProvider.bookRepository()
                ) as T
            }
            throw ClassCastException("not ActionTypeSixViewModel class")
        }
    }

    private val repository: BookRepository = repository
    private val books: List<Book> = books

    private val disposables = CompositeDisposable()

    private val bookshelfRepository: BookShelfDataRepository =
        RepositoryProvider.bookShelfRepository()
    /**
     * BehaviorSubject replays the latest id list to new subscribers, so a view that subscribes
     * after the shelf first loads still receives it.
     */
    val selectedIds = BehaviorSubject.create<List<Int>>()
    val alreadyInLibrarySignal = PublishSubject.create<Boolean>()

    init {
        // An empty book list is filtered out, so no batch add is made, and errors from the add are
        // dropped by the empty error handler.
        disposables.add(
            Single.create<List<Book>> { emitter -> emitter.onSuccess(books) }
                .filter { it.isNotEmpty() }
                .map { it.map { book -> book.id } }
                .flatMapSingle { bookIds ->
                    bookshelfRepository
                        .addToDefaultBatchLibrary(bookIds)
                        .toSingleDefault(bookIds)
                }
                .subscribe({ }, { })
        )
        disposables.add(
            bookshelfRepository.getBookShelf()
                .subscribeOn(Schedulers.io())
                .map {
                    mutableListOf<Int>().apply {
                        it.forEach {
                            add(it.id)
                        }
                    }
                }
                .doOnNext {
                    selectedIds.onNext(it)
                }
                .subscribe()
        )
    }


    override fun onCleared() {
        disposables.clear()
    }


    fun addToLibrary(bookId: Int) {
        disposables.add(
            bookshelfRepository.addToDefaultLibrary(bookId).subscribeOn(Schedulers.io())
                .doOnError { e ->
                    if (d0_2.d(e, "it", e) == -3) {
                        alreadyInLibrarySignal.onNext(true)
                    }
                }
                .subscribe({ }, { })
        )
    }
}
