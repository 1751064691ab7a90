/*
 * Loads one page of the user's cost books per call and publishes it on recordsSubject, tagged with
 * the offset asked for; SubscribeRecordFragment observes that subject. The view model keeps no
 * paging state: the caller picks each offset and decides from the echoed offset whether to replace
 * or append. Requests are held in disposables and dropped in onCleared.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.SubscribeRecord
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.AccountRepository
import resource.Resource
import resource.ResourceStatus

/** The books the user unlocked chapters of, a page at a time from [offset] rows on. */
class SubscribeRecordViewModel(private val repository: AccountRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The offset asked for, with the rows that came back or the error. */
    val recordsSubject = PublishSubject.create<Pair<Int, Resource<List<SubscribeRecord>>>>()

    fun loadRecords(offset: Int) {
        // Each book is copied into a SubscribeRecord, with the last flag set when its bookId is
        // zero or negative.
        disposables.add(
            repository.listCostBooks(offset)
                .map { books -> books.map { SubscribeRecord(it.bookId, it.bookName, it.cover, it.coin, it.premium, it.costTime, it.bookId <= 0) } }
                .subscribe({ recordsSubject.onNext(offset to Resource(ResourceStatus.Success, it)) }, {
                    // A failure becomes an Error status with the mapped code and description,
                    // still tagged with the offset.
                    val error = ErrorMapper.fromThrowable(it)
                    recordsSubject.onNext(offset to Resource(ResourceStatus.Error(error.code, error.desc)))
                })
        )
    }

    fun loadMoreRecords(offset: Int) = loadRecords(offset)

    override fun onCleared() = disposables.dispose()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscribeRecordViewModel(RepositoryProvider.categoryRepository()) as T
    }
}
