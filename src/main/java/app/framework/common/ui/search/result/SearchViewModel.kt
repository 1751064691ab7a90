package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import group.deny.goodbook.common.config.ErrorMapper
import androidx.lifecycle.ViewModelProvider
import app.book.model.BookListResult
import app.book.model.Recommend
import app.bookstore.model.SearchBook
import app.bookstore.model.SearchFilter
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import repository.SearchRepository
import resource.Resource
import resource.ResourceStatus

/**
 * Each search restarts at page 0 and publishes Loading, then exactly one Success or Error, on
 * searchResults.
 */
class SearchViewModel(
    searchDataRepository: SearchDataRepository,
    recommendRepository: RecommendDataRepository
) : ViewModel() {
    private var pageIndex: Int = 0
    /**
     * Each filter pair holds an id and a label: type sends its label, genre and status send their
     * id, and null leaves that filter out.
     */
    var typeFilter: Pair<Int, String>? = null
    var genreFilter: Pair<Int, String>? = null
    var statusFilter: Pair<Int, String>? = null
    private var observer: ConsumerSingleObserver<*>? = null
    private val repository: SearchRepository = searchDataRepository
    private val disposables = CompositeDisposable()
    private var searchDisposable: Disposable? = null
    val searchResults = PublishSubject.create<Resource<BookListResult<SearchBook>>>()
    val moreResults = PublishSubject.create<Resource<BookListResult<SearchBook>>>()
    val suggestionSubject = PublishSubject.create<Pair<String, List<SearchBook>>>()
    val recommendSubject = PublishSubject.create<Resource<BookListResult<SearchBook>>>()
    /** Kept for the fragment, which subscribes after it asks for the first search. */
    val filterOptions = BehaviorSubject.create<Resource<SearchFilter>>()
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Recommend>()
    val keywordSubject = PublishSubject.create<String>()
    private var lastKeyword: String = ""

    init {
        io.reactivex.subjects.BehaviorSubject.create<Any>()
        disposables.add(recommendRepository
            .getRecommend(
                "search_hint",
                null,
                null
            )
            .doOnSuccess { stateSubject.onNext(it as Recommend) }
            .subscribe({}, {}))

        // Trimmed keywords are sampled, so only the newest keyword seen in each one-second window
        // is searched, at most one request per second.
        disposables.add(
            keywordSubject
                .map { it.trim() }
                // emit at most one keyword per second
                .sample(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { requestSearchResult(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        //取消所有注册的观察者
        disposables.dispose()
    }

    /** A new keyword also reloads the filter options; the same keyword keeps the chosen filters. */
    fun search(keyword: String) {
        if (keyword != lastKeyword) {
            disposables.add(
                repository.searchFilter(0, keyword)
                    .map { Resource(ResourceStatus.Success, it) }
                    .onErrorReturn { Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null) }
                    .subscribe { it -> filterOptions.onNext(it) }
            )
        }
        requestSearchResult(keyword)
    }

    /** The next page of the last keyword goes to moreResults; an empty page ends paging. */
    fun loadMore() {
        disposables.add(
            repository
                .searchBook(lastKeyword, pageIndex + 1, null, "7,9,13,25", true, typeFilter?.second, genreFilter?.first, statusFilter?.first)
                .doOnSuccess { pageIndex++ }
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null) }
                .subscribe { it -> moreResults.onNext(it) }
        )
    }

    fun requestSearchResult(keyword: String) {
        // A new keyword or filter starts a fresh list, so paging goes back to the first page.
        searchDisposable?.dispose()
        pageIndex = 0
        searchResults.onNext(
            Resource(ResourceStatus.Loading, null)
        )
        // Errors become an Error resource, so searchResults only gets onNext and never
        // terminates; lastKeyword changes only after a successful response.
        val searchBook = repository
            .searchBook(
                keyword,
                pageIndex,
                null,
                "7,9,13,25",
                true,
                typeFilter?.second,
                genreFilter?.first,
                statusFilter?.first
            )
            .doOnSuccess { lastKeyword = keyword }
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn { Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null) }
            .doOnSuccess { searchResults.onNext(it) }
            //调用订阅者的subscribe方法，表示后面的方法调用了，发起之前的链式调用
            .subscribe()
        //持有该订阅者实例，方便取消，断开
        searchDisposable = searchBook
        disposables.add(searchBook)
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SearchViewModel or its supertypes are built, both from the shared repositories;
            // any other class throws.
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(
                    RepositoryProvider.searchRepository(),
                    RepositoryProvider.recommendRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
