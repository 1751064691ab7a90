/*
 * Loads a book's reward list one page at a time and publishes the results through two
 * BehaviorSubjects that the UI observes. Construction requests page 0 right away. Each later call
 * adds its own subscription to the shared CompositeDisposable, which onCleared disposes. An empty
 * page sets the state to EMPTY and publishes no list, a non-empty page sets COMPLETE and then
 * pushes the list, and a failure sets ERROR.
 */
package app.framework.common.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.log.PageState
import com.elritix.data.BookDataRepository
import repository.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.book.model.BookReward

class GiftWallViewModel(
    val bookId: Int,
    repository: BookDataRepository
) : ViewModel() {

    val repository: BookRepository = repository
    val disposables = CompositeDisposable()
    /**
     * Both are BehaviorSubjects, so a view that subscribes after page 0 has arrived still receives
     * the latest state and list.
     */
    val pageStateSubject = BehaviorSubject.create<PageState>()
    val rewardListSubject = BehaviorSubject.create<List<BookReward>>()

    init {
        loadRewardList(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** The next page after the [offset] rows already shown. */
    fun loadMore(offset: Int) = loadRewardList(offset)

    fun loadRewardList(page: Int) {
        disposables.add(
            repository.getRewardList(bookId, page)
                .filter { it ->
                    if (it.isEmpty()) {
                        pageStateSubject.onNext(PageState.EMPTY)
                    } else {
                        pageStateSubject.onNext(PageState.COMPLETE)
                    }
                    // Returning the emptiness test drops empty pages here, so rewardListSubject
                    // keeps whatever list it last held.
                    it.isNotEmpty()
                }
                .subscribe(
                    { rewardListSubject.onNext(it) },
                    { pageStateSubject.onNext(PageState.ERROR) }
                )
        )
    }

    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GiftWallViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GiftWallViewModel(bookId, RepositoryProvider.bookRepository()) as T
            }
            // Any class that GiftWallViewModel cannot be assigned to ends up here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
