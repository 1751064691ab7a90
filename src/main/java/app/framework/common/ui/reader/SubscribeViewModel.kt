/*
 * Drives the batch-subscribe screen. On creation it loads the book's catalog and its subscription
 * chapter ids together, combines them into a list of available ids and stores that list in a
 * behavior subject. Each value pushed to the subscribe trigger then requests batch-subscribe info
 * for up to that many available ids, publishing either the count or an error through the matching
 * subjects. Every subscription goes into one CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import repository.BookRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.ObserverCount

class SubscribeViewModel(
    val bookId: Int,
    val chapterOffset: Int,
    val batchSize: Int,
    repository: BookDataRepository
) : ViewModel() {

    /**
     * The factory's chapterId becomes bookId, offset becomes chapterOffset and count becomes
     * batchSize; the repository comes from RepositoryProvider.
     */
    class SubscribeViewModelFactory(private val chapterId: Int, private val offset: Int, private val count: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscribeViewModel(chapterId, offset, count, RepositoryProvider.bookRepository()) as T
        }
    }

    val repository: BookRepository = repository

    /**
     * Keeps the latest list so that ObserverCountFunction can read it synchronously. Its value
     * stays null until the initial load finishes, and the lookup then sends no ids.
     */
    val availableIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    val observerCountSubject: BehaviorSubject<ObserverCount> = BehaviorSubject.create()

    /**
     * 这个Subject承接触发点（按钮）的事件的责任。
     * 该Subject的泛型，为触发点（按钮）的选项。
     */
    val subscribeTrigger: PublishSubject<Int> = PublishSubject.create()
    val subscribeEvent get() = subscribeTrigger

    /**
     * 这个Subject承接由于触发点（按钮）引发的订阅流程中，任一步骤发生错误时的事件。
     * 该Subject的泛型，是一个键值对，键=订阅流程中发生错误时的错误码，值=错误描述。
     */
    val errorSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()

    val subListSubject: PublishSubject<IntArray> = PublishSubject.create()

    val disposables = CompositeDisposable()

    init {
        val availableIdsConsumer = AvailableIdsConsumer(this)
        // If either load fails, an empty list is stored instead, so later triggers send no ids.
        Single.zip(repository.getCatalog(bookId, false), repository.getSubscriptionChapterIds(bookId), AvailableIdsCombiner(this))
            .onErrorReturnItem(emptyList())
            .doOnSuccess { availableIdsConsumer(it) }
            .subscribe()
            .also { disposables.add(it) }

        val observerCountFunction = ObserverCountFunction(this)
        // flatMapCompletable lets lookups overlap. Each inner completable turns its error into
        // completion, so one failed lookup does not end the trigger stream.
        subscribeTrigger.flatMapCompletable { observerCountFunction(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing here stops the catalog load and the trigger stream from updating the subjects
        // after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
