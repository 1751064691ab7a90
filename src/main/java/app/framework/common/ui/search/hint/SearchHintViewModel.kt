/*
 * Loads search history, hot words and a recommended-book block from the repository and republishes
 * them through three BehaviorSubjects, so subscribers get the latest value even if they subscribe
 * after it arrived. refresh runs once at construction and again on every call. Each run adds three
 * new subscriptions to disposables, which are disposed only in onCleared. Errors in the history
 * and hot-word loads are dropped silently; errors in the recommendation load are printed.
 */
package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository
import app.bookstore.model.SearchHotBook
import repository.SearchRepository

class SearchHintViewModel(
    repository: SearchDataRepository,
    recommendRepository: RecommendDataRepository
) : ViewModel() {
    /**
     * The same repository object passed to the constructor, exposed through the SearchRepository
     * type that the fragment calls directly for deletes and clear-all.
     */
    val mRepository: SearchRepository = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * BehaviorSubject replays its last value to each new subscriber, so a recreated fragment view
     * fills immediately.
     */
    val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()
    val hotSubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()
    val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<SearchHotBook>()

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SearchHintViewModel or its supertypes are built; any other requested class
            // throws.
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                return SearchHintViewModel(
                    RepositoryProvider.searchRepository(),
                    RepositoryProvider.recommendRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    init {
        refresh()
    }

    /**
     * Runs on the caller's thread; the focus listener calls it inside a Completable on the io
     * scheduler.
     */
    fun recordHistory(keyword: String) = mRepository.saveHistory(keyword)

    override fun onCleared() {
        disposables.dispose()
    }

    fun refresh() {
        val history = mRepository.getHistory(5)
            .toObservable()
            .subscribe(
                {
                    historySubject.onNext(it)
                },
                {
                }
            )
        val hot = mRepository.hotWords()
            .subscribe(
                {
                    hotSubject.onNext(it)
                },
                {
                }
            )

        val recommend = mRepository.getHotBook()
            .toObservable()
            .subscribe(
                {
                    val title = it.title
                    // Republished as a new SearchHotBook with the same posId, title and books.
                    recommendSubject.onNext(SearchHotBook(it.posId, title, it.books))
                },
                {
                    it.printStackTrace()
                }
            )

        // Each refresh adds to the composite without clearing it, so it keeps growing until the
        // view model is cleared.
        disposables.add(history)
        disposables.add(hot)
        disposables.add(recommend)
    }
}
