/*
 * Fetches one tag's books a page at a time from the search repository and publishes each result as
 * a Resource on books. The filter choices are fetched once, at creation, onto filter. offset holds
 * the position returned by the last response, so each requestBooks call continues from there.
 * Callers set status and sort, and only their ids go out with every request.
 */
package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.BookListResult
import app.bookstore.model.SearchBook
import app.bookstore.model.SearchFilter
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.search.SearchDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceStatus

/**
 * The books carrying one tag, page by page from [offset], narrowed by the chosen status and sort.
 */
class TagBookListViewModel(private val repository: SearchDataRepository, val tag: String) : ViewModel() {

    val books = BehaviorSubject.create<Resource<BookListResult<SearchBook>>>()
    val filter = BehaviorSubject.create<SearchFilter>()
    var offset = 0
    var status: Pair<Int, String>? = null
    var sort: Pair<Int, String>? = null
    private val disposables = CompositeDisposable()

    init {
        requestBooks()
        // A failed filter fetch is ignored, which leaves filter without a value.
        disposables.add(repository.searchFilter(0, "").subscribe({ filter.onNext(it) }, {}))
    }

    /** Loads the page at [offset]; an offset of 0 starts the list again. */
    fun requestBooks() {
        val first = offset == 0
        if (first) books.onNext(Resource(ResourceStatus.Loading))
        disposables.add(
            repository.searchBook("", offset, null, null, false, tag, status?.first, sort?.first)
                .subscribe(
                    {
                        // A missing offset falls back to 0, so the next request is treated as a
                        // first page again.
                        offset = it.offset ?: 0
                        books.onNext(
                            when {
                                // Example: a response with 5 items and offset -1 becomes Empty
                                // carrying those 5 items, which tells the list to stop paging. A
                                // total of 0 on a first page becomes EmptyState with no data.
                                it.total == 0 && first -> Resource(ResourceStatus.EmptyState)
                                it.items.isEmpty() || (it.offset ?: 0) < 0 -> Resource(ResourceStatus.Empty, it)
                                else -> Resource(ResourceStatus.Success, it)
                            }
                        )
                    },
                    {
                        val error = ErrorMapper.fromThrowable(it)
                        books.onNext(Resource(ResourceStatus.Error(error.code, error.desc)))
                    }
                )
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val tag: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TagBookListViewModel(RepositoryProvider.searchRepository(), tag) as T
    }
}
