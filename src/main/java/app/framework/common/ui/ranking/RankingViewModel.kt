package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.RankBook
import app.framework.common.injection.RepositoryProvider
import com.elritix.domain.model.RankingTab
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.RankRepository
import resource.Resource
import resource.ResourceStatus

/** Loads the ranking tabs of a section and the pages of the chosen ranking's books. */
class RankingViewModel(private val repository: RankRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var tabRequest: Disposable? = null
    private var bookRequest: Disposable? = null
    private var section: Int? = null
    private val books = mutableListOf<RankBook>()

    val tabSubject: BehaviorSubject<Resource<List<RankingTab>>> = BehaviorSubject.create()
    val bookListSubject: PublishSubject<Resource<List<RankBook>>> = PublishSubject.create()

    /** The page of the last book request; 1 is the first. */
    var page = 1

    /** Tabs are loaded for the first section set and again whenever it changes. */
    fun setSection(value: String) {
        val id = value.toIntOrNull()
        if (tabSubject.value != null && id == section) return
        section = id
        retry()
    }

    fun retry() {
        tabRequest?.dispose()
        tabSubject.onNext(Resource(ResourceStatus.Loading))
        tabRequest = repository.listRankingTabWithCache(section).subscribe({
            tabSubject.onNext(if (it.isEmpty()) Resource(ResourceStatus.EmptyState) else Resource(ResourceStatus.Success, it))
        }, { tabSubject.onNext(error(it)) })
        disposables.add(tabRequest!!)
    }

    /**
     * A later request replaces one still running. Success carries every book loaded so far; an
     * empty first page is EmptyState, a later one Empty.
     */
    fun requestRankingList(rankTypeId: Int, rankId: Int, page: Int) {
        this.page = page
        bookRequest?.dispose()
        if (page == 1) bookListSubject.onNext(Resource(ResourceStatus.Loading))
        bookRequest = repository.listRankingBook(rankId.toString(), page, PAGE_SIZE, rankTypeId, section)
            .subscribe({
                if (page == 1) books.clear()
                books.addAll(it)
                bookListSubject.onNext(
                    when {
                        it.isNotEmpty() -> Resource(ResourceStatus.Success, books.toList())
                        page == 1 -> Resource(ResourceStatus.EmptyState)
                        else -> Resource(ResourceStatus.Empty)
                    }
                )
            }, { bookListSubject.onNext(error(it)) })
        disposables.add(bookRequest!!)
    }

    private fun <T> error(e: Throwable): Resource<T> =
        ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RankingViewModel(RepositoryProvider.rankRepository()) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
