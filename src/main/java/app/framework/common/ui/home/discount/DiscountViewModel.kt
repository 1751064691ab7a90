/*
 * Loads one discount's book list page by page and publishes each result as a Resource: first pages
 * go on discountListSubject and later pages on moreDiscountListSubject. Both paths read and update
 * nextPage, and a caller sets it to 0 to start over. Loading starts in init, and every request is
 * held in one CompositeDisposable that is disposed when the view model is cleared.
 */
package app.framework.common.ui.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import com.elritix.data.StoreRecommendRepository
import repository.RepositoryContext
import app.book.model.BookRecommend
import resource.Resource
import resource.ResourceStatus

class DiscountViewModel(
    private val discountId: Int,
    repository: StoreRecommendRepository
) : ViewModel() {
    private val repository: RepositoryContext = repository

    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value, so a view that subscribes after a load has
     * finished still gets the last result.
     */
    val discountListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<BookRecommend>>()
    val moreDiscountListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<BookRecommend>>()

    var nextPage = 0

    init {
        requestDiscountList()
    }

    fun requestDiscountList() {
        val disposable = repository.getDiscountList(discountId, nextPage)
            .map {
                Resource(ResourceStatus.Success, it)
            }
            // Turn a failed request into a result instead of an error
            .onErrorReturn { e -> ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) } }
            .doOnSuccess {
                // A result without data sends paging back to page 0, while the more-pages path
                // keeps nextPage as it was.
                nextPage = it.data?.nextPage ?: 0
                discountListSubject.onNext(it)
            }
            .subscribe()

        compositeDisposable.add(disposable)
    }

    /** Starts again from the first page. */
    fun reload() {
        nextPage = 0
        requestDiscountList()
    }

    /** Loads the page after the ones shown into [moreDiscountListSubject]. */
    fun requestMoreDiscountList() {
        compositeDisposable.add(
            repository.getDiscountList(discountId, nextPage)
                .map(MoreDiscountListMapper::invoke)
                .onErrorReturn { e -> ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) } }
                .subscribe(MoreDiscountListSubscriber(this)::invoke)
        )
    }

    override fun onCleared() {
        // Cancels requests still running, so no result is pushed after the view model is gone.
        compositeDisposable.dispose()
    }

    class Factory(private val discountId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                DiscountViewModel(discountId, RepositoryProvider.paymentRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
