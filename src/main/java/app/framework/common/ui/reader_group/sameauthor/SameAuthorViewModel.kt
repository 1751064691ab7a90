/*
 * Loads the first page of PAGE_SIZE "other books" from SearchRepository and publishes each outcome
 * on booksSubject as a Resource. An empty list is Empty, a non-empty one is Success, and a failure
 * becomes Error with the code and description from ErrorMapper. Loading starts in init, and
 * refresh or reload repeats it.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import app.bookstore.model.SearchBook
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.SearchRepository
import resource.Resource
import resource.ResourceStatus

/** The author's other books, loaded once and again on refresh or reload. */
class SameAuthorViewModel : ViewModel() {
    private val repository: SearchRepository = RepositoryProvider.searchRepository()
    private val disposables = CompositeDisposable()
    val booksSubject = BehaviorSubject.create<Resource<List<SearchBook>>>()

    init {
        refresh()
    }

    fun refresh() {
        // clear() cancels a request still in flight, so an older response can't overwrite a newer
        // one. Unlike dispose(), it leaves the CompositeDisposable usable.
        disposables.clear()
        // Always asks for page 1, so each refresh replaces the list instead of paging.
        disposables.add(repository.authorOtherBook(1, PAGE_SIZE).subscribe({
            booksSubject.onNext(Resource(if (it.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, it))
        }, {
            val error = ErrorMapper.fromThrowable(it)
            booksSubject.onNext(Resource(ResourceStatus.Error(error.code, error.desc)))
        }))
    }

    fun reload() = refresh()

    /**
     * Cancels any pending request when the view model is destroyed.
     */
    override fun onCleared() = disposables.dispose()

    private companion object {
        const val PAGE_SIZE = 20
    }
}
