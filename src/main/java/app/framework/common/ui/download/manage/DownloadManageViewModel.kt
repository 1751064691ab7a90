/*
 * Reads the current user's download records from the database into downloads and fetches a
 * hot-list block as recommendations. Deleting books and stopping a download also go through here.
 * Loading, recommending and deleting run on io threads and join one CompositeDisposable.
 * cancelDownload runs on the caller's thread. The fragment leaves edit mode on each
 * downloadEditLiveEvent event.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.DownloadEntity
import app.book.model.BookInfo
import app.book.model.BookList
import app.book.model.Image
import com.elritix.common.transform.network
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/** The downloaded books of the user, and removing or stopping their downloads. */
class DownloadManageViewModel : ViewModel() {
    val repository = RepositoryProvider.bookRepository()
    val disposables = CompositeDisposable()
    val downloads = MutableLiveData<Resource<List<DownloadEntity>>>()
    val downloadEditLiveEvent = PublishSubject.create<Boolean>()

    /** Books offered when nothing is downloaded: the recommendation block and its books. */
    val recommend = MutableLiveData<Pair<BookInfo, List<BookList>>>()

    fun loadRecommend() {
        // A failed request is dropped without a post, so recommend keeps whatever value it had.
        disposables.add(
            repository.session.network.api.getHotList(0, RECOMMEND_SIZE).network().subscribeOn(Schedulers.io())
                .subscribe({ block ->
                    val books = block.data.map { BookList(Image(it.cover?.vert, it.cover?.horz), it.id, it.name, it.sectionId) }
                    // The fragment reads the block's name and hands the info on, and the remaining
                    // BookInfo fields get empty or zero values.
                    recommend.postValue(BookInfo(block.id, block.name, "", 0f, null, 0) to books)
                }, {})
        )
    }

    fun refresh() {
        val session = repository.session
        disposables.add(
            session.database.databaseHolder.database.downloadDao().getAll(session.userId())
                .subscribeOn(Schedulers.io())
                .subscribe({ downloads.postValue(Resource(if (it.isEmpty()) ResourceStatus.EmptyState else ResourceStatus.Success, it)) },
                    { downloads.postValue(Resource(ResourceStatus.Error(-1, it.message.orEmpty()))) })
        )
    }

    /** Removes the books' downloads, then leaves edit mode. */
    fun deleteBooks(bookIds: Set<Int>) {
        disposables.add(
            Completable.fromAction(BookRemovalTask(bookIds, this))
                .andThen(Completable.fromAction(ViewModelEventRunnable(this, 0)))
                .subscribeOn(Schedulers.io()).subscribe({}, {})
        )
    }

    /** Stops a book's download where it is. */
    fun cancelDownload(bookId: Int) {
        val session = repository.session
        // Cancels only the work queued under this book's id as its unique name.
        WorkScheduler.workManager.cancelUniqueWork(bookId.toString())
        // The user's record for this book is updated with three zeros, on the calling thread.
        session.database.databaseHolder.database.downloadDao().updateDownloadInfo(bookId, session.userId(), 0, 0, 0)
    }

    override fun onCleared() = disposables.clear()

    private companion object {
        const val RECOMMEND_SIZE = 8
    }
}
