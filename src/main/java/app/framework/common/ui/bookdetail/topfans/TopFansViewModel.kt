/*
 * Holds the book's fan ranking as a BehaviorSubject of Resource states. Each refresh emits
 * Loading, then one of EmptyState, Success or Error from the repository call. The subscriptions
 * belong to a CompositeDisposable that is disposed with the view model. The constructor starts the
 * first load, so a subscriber arriving later still sees the latest state.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.BookReward
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import mapper.toDomain
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceStatus

/** The book's reward ranking, loaded at once and again on refresh. */
class TopFansViewModel(val bookId: Int, private val repository: BookDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val fans = BehaviorSubject.create<Resource<List<BookReward>>>()

    init {
        refresh()
    }

    fun refresh() {
        // Loading is emitted before the request starts, so observers see it first.
        fans.onNext(Resource(ResourceStatus.Loading))
        disposables.add(
            repository.getBookRewardRanking(bookId)
                .map { it.list.toDomain() }
                .map { Resource(if (it.isEmpty()) ResourceStatus.EmptyState else ResourceStatus.Success, it) }
                .onErrorReturn { Resource(ResourceStatus.Error(0, it.message ?: "")) }
                .subscribe { it -> fans.onNext(it) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TopFansViewModel(bookId, RepositoryProvider.bookRepository()) as T
    }
}
