/*
 * Loads the reading history as books paired with their reading logs, publishes them through
 * history, and removes entries on request. refresh subscribes to the repository's stream of
 * history ids. Each new id list replaces the lookup of the previous one, the ids are resolved one
 * at a time in order, and the whole list is emitted at once. delete removes the history in the
 * cloud, then on the device, then filters the last emitted list instead of reloading it, and
 * reports the outcome on deleteResult. Both chains share one CompositeDisposable, which onCleared
 * disposes.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import app.book.model.BookExtension2
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The books of the reading history, newest first, each with where the user stopped reading. */
class HistoryViewModel(private val repository: BookDataRepository) : ViewModel() {

    /**
     * Builds only HistoryViewModel, with the repository from RepositoryProvider; a request for any
     * other class throws.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HistoryViewModel(RepositoryProvider.bookRepository()) as T
            }
            throw ClassCastException("not HistoryViewModel class")
        }
    }

    data class BookAndLog(val book: Book, val extension: BookExtension2)

    private val disposables = CompositeDisposable()
    val history: BehaviorSubject<List<BookAndLog>> = BehaviorSubject.create()
    val deleteResult: PublishSubject<Boolean> = PublishSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // Clearing first drops the previous history subscription, so two chains never emit at
        // once. Because both chains share this container, it also cancels any delete still
        // running.
        disposables.clear()
        // switchMapSingle abandons the lookup for an older id list when a newer list arrives.
        // concatMapSingle keeps the ids' order in the emitted list.
        disposables.add(
            repository.getBookHistory()
                .switchMapSingle { ids ->
                    Flowable.fromIterable(ids as List<*>)
                        .concatMapSingle<Pair<Book, BookExtension2>> { id -> repository.getBookAndExtension(id as Int) }
                        .map { BookAndLog(it.first, it.second) }
                        .toList()
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ history.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Deletes the books' history in the cloud and here; with [deleteDownloads] their downloaded chapters go too. */
    fun delete(bookIds: Set<Int>, deleteDownloads: Boolean) {
        disposables.add(
            repository.deleteCloudHistory(bookIds.mapTo(ArrayList()) { it.toString() })
                .doOnSuccess {
                    // These device steps run only after the cloud call succeeds. For each id, the
                    // current user's read-history row is deleted and the library entry's last-read
                    // value is set to 0.
                    repository.session.run {
                        bookIds.forEach {
                            database.databaseHolder.database.readHistoryDao().delete(userId(), it)
                            database.databaseHolder.database.libraryDao().updateLastRead(userId(), it, 0)
                        }
                    }
                    if (deleteDownloads) bookIds.forEach(repository::deleteDownload)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // For example, history [7, 9, 12] with bookIds {9} emits [7, 12]. If nothing
                    // has been emitted yet, nothing is emitted here.
                    history.value?.let { list -> history.onNext(list.filter { it.book.id !in bookIds }) }
                    // A failure of the cloud call or of the device steps emits false instead and
                    // leaves history unchanged.
                    deleteResult.onNext(true)
                }, { deleteResult.onNext(false) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
