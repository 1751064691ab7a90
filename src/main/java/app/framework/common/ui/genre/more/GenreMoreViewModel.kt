/*
 * Fetches one group's filter options once and a paged book list from the search repository,
 * publishing each as a Resource. requestGenreList restarts at offset 0 and feeds genreListSubject,
 * while load continues from the current offset and feeds moreResultSubject through
 * MoreResultMapper and MoreResultConsumer. Both read selectedGenre and selectedSort when they are
 * called, and each response writes its offset back as the next cursor. Every subscription goes
 * into disposables, which onCleared disposes.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.bookstore.model.SearchBook
import app.bookstore.model.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.book.model.BookListResult
import resource.Resource
import resource.ResourceStatus

/**
 * Holds the genre "more" screen state. The filter and the first page are kept for an observer that
 * subscribes after they arrive; later pages go only to observers already subscribed.
 */
class GenreMoreViewModel(val groupId: String) : ViewModel() {

    val disposables = CompositeDisposable()

    val filterSubject: BehaviorSubject<Resource<SearchFilter>> = BehaviorSubject.create()
    val genreListSubject: BehaviorSubject<Resource<BookListResult<SearchBook>>> =
        BehaviorSubject.create()
    val moreResultSubject: PublishSubject<Resource<BookListResult<SearchBook>>> =
        PublishSubject.create()

    val searchRepository = RepositoryProvider.searchRepository()
    /**
     * Only the first element of each pair is sent to the repository, as the genre and sort
     * arguments. Change these before calling requestGenreList so the restarted list uses them.
     */
    var selectedGenre: Pair<Int, String>? = null
    var selectedSort: Pair<Int, String>? = null
    /**
     * A response without data resets this to 0 in requestGenreList but leaves it unchanged in
     * load.
     */
    var offset = 0

    init {
        // The list request starts first, so its Loading state is emitted before the filter request
        // is made.
        requestGenreList()
        disposables.add(
            searchRepository.searchFilterByCategory(0, false, null, groupId, null)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn(ResultMapper(0) as Function<Throwable, Resource<SearchFilter>>)
                .doOnSuccess { filterSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun requestGenreList() {
        offset = 0
        genreListSubject.onNext(Resource(ResourceStatus.Loading, null))
        disposables.add(
            searchRepository.searchBook(
                "",
                offset,
                groupId,
                null,
                null,
                null,
                selectedGenre?.first,
                selectedSort?.first
            )
                .map {
                    when {
                        // For example, total 0 gives EmptyState, total 20 with offset -1 gives
                        // Empty, and otherwise the page is Success. A null offset counts as 0.
                        it.total == 0 -> Resource(ResourceStatus.EmptyState, null)
                        (it.offset ?: 0) < 0 -> Resource(ResourceStatus.Empty, null)
                        else -> Resource(ResourceStatus.Success, it)
                    }
                }
                .onErrorReturn(
                    ResultMapper(1) as Function<Throwable, Resource<BookListResult<SearchBook>>>
                )
                .doOnSuccess {
                    genreListSubject.onNext(it)
                    offset = it.data?.offset ?: 0
                }
                .subscribe()
        )
    }

    /** Loads the page after [offset]; MoreResultConsumer publishes it and moves the cursor. */
    fun load() {
        // Unlike requestGenreList, load emits no Loading state and does not check total, so an
        // empty page with a non-negative offset arrives as Success.
        @Suppress("UNCHECKED_CAST")
        disposables.add(
            searchRepository.searchBook("", offset, groupId, null, null, null, selectedGenre?.first, selectedSort?.first)
                .map(MoreResultMapper::invoke)
                .onErrorReturn(ResultMapper(0) as Function<Throwable, Resource<BookListResult<SearchBook>>>)
                .subscribe(MoreResultConsumer(this)::invoke)
        )
    }

    class ViewModelFactory(val groupId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GenreMoreViewModel(groupId) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
