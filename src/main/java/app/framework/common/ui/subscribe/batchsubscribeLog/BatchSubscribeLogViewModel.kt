/*
 * Fetches batch-unlock detail pages from the account repository and pushes each outcome as a
 * Resource on resultSubject for the screen to render. Every loadPage call emits Loading first,
 * then either Success with the page or an Error mapped from the throwable. A page that is null or
 * empty sets loadState.ended, after which only page 0 is requested again.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import repository.AccountRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.book.model.BatchSubscribeDetail
import resource.Resource
import resource.ResourceStatus
import group.deny.goodbook.common.config.ErrorMapper

/**
 * The AccountDataRepository argument is kept only through its AccountRepository type.
 */
class BatchSubscribeLogViewModel(private val bookId: Int, private val batchId: Int, repository: AccountDataRepository) : ViewModel() {
    private val repository: AccountRepository = repository
    val disposables = CompositeDisposable()

    /** Whether the last page came back empty, so load-more stops until a reset. */
    class LoadState {
        var ended = false

        fun reset() {
            ended = false
        }
    }

    val loadState = LoadState()

    /**
     * A PublishSubject replays nothing, so only values emitted after a subscriber attaches reach
     * it.
     */
    val resultSubject = PublishSubject.create<Resource<List<BatchSubscribeDetail>>>()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        /** ViewModel创建完时，默认从第0页加载 **/
        loadPage(BatchSubscribeLogFragment.PAGE_START)
    }


    /** The refresh path's name for [loadPage]. */
    fun requestLogs(page: Int) = loadPage(page)

    fun loadPage(page: Int) {
        // Page 0 always proceeds, so refresh and retry still work after the end was reached, and
        // the next success overwrites ended.
        if (page != BatchSubscribeLogFragment.PAGE_START && loadState.ended) return
        resultSubject.onNext(Resource(ResourceStatus.Loading)) //发出加载
        // ended is set before onErrorReturn, so an error leaves it unchanged; the later
        // doOnSuccess forwards success and error results alike.
        val disposable = repository.listBatchSubscribeDetail(bookId, batchId, page)
            .map { data ->
                Resource(
                    ResourceStatus.Success,
                    data = data
                )
            }.doOnSuccess { loadState.ended = it.data.isNullOrEmpty() }
            .onErrorReturn { t -> Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(t).code, ErrorMapper.fromThrowable(t).desc)) }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()

        disposables.add(disposable)
    }

    class BatchSubscribeLogViewModelFactory(private val bookId: Int, private val batchId: Int) : ViewModelProvider.Factory {
        // 返回一个带有参数的ViewModel
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BatchSubscribeLogViewModel::class.java)) {
                return BatchSubscribeLogViewModel(bookId, batchId, RepositoryProvider.categoryRepository()) as T
            }
            // Any other view model class requested through this factory is rejected here.
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
