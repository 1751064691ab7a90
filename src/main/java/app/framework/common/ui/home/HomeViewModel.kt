package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import app.book.model.BookRecommend
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.NewTypeStoreRecommendMapper
import com.elritix.data.StoreMoreRecommendMapper
import com.elritix.data.network.model.StoreRecommendModel
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.RepositoryContext
import resource.Resource
import resource.ResourceStatus

/**
 * The store home: its sections (cached ones first) and the extra books below them. newUserFlag 1
 * asks for the new-user sections.
 */
class HomeViewModel(private val newUserFlag: Int, private val repository: RepositoryContext) : ViewModel() {
    private val disposables = CompositeDisposable()

    val homePage: BehaviorSubject<Resource<List<BookRecommend>>> = BehaviorSubject.create()
    val moreRecommends: PublishSubject<Resource<List<Book>>> = PublishSubject.create()
    /** A change of the home tabs elsewhere; the sections load again from the server. */
    val homeTabUpdateEvent: PublishSubject<Resource<Unit>> = PublishSubject.create()

    init {
        loadData(false)
        homeTabUpdateEvent.subscribe { loadData(true) }
    }

    /** Drops the requests still running, so their results no longer arrive. */
    fun reset() = disposables.clear()

    @Suppress("UNCHECKED_CAST")
    fun loadData(forceRefresh: Boolean) {
        if (homePage.value?.data == null) homePage.onNext(Resource(ResourceStatus.Loading))
        disposables.add(repository.getNewTypeStoreRecommend(null, forceRefresh, newUserFlag)
            .map { NewTypeStoreRecommendMapper(it as List<StoreRecommendModel>) }
            .subscribe({ homePage.onNext(Resource(ResourceStatus.Success, it)) }, { homePage.onNext(error(it)) }))
    }

    /** [offset] is the number of extra books already shown; no more books is Empty. */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(repository.getStoreMoreRecommend(offset, null, "", null)
            .map { StoreMoreRecommendMapper(it) }
            .subscribe({
                moreRecommends.onNext(if (it.isEmpty()) Resource(ResourceStatus.Empty) else Resource(ResourceStatus.Success, it))
            }, { moreRecommends.onNext(error(it)) }))
    }

    private fun <T> error(e: Throwable): Resource<T> =
        ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val newUserFlag: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeViewModel(newUserFlag, RepositoryProvider.paymentRepository()) as T
    }
}
