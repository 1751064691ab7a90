/*
 * Loads a book's priced chapter batches into batches and buys one batch into bought. Both results
 * are Resource values posted from an io thread. bookId must be set before either call. Both chains
 * join one CompositeDisposable, which reset() and onCleared() clear, dropping any call still
 * running.
 */
package app.framework.common.ui.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.model.ChapterDownloadItem
import app.book.model.ChapterDownloadList
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mapper.toDomain
import resource.Resource
import resource.ResourceStatus

/** A book's chapter batches to download, priced for the reader (v1/chapter.download_batch_list), and buying one. */
class ChapterDownloadViewModel : ViewModel() {
    private val repository = RepositoryProvider.bookRepository()
    private val disposables = CompositeDisposable()
    /**
     * Stays 0 until the fragment sets it, so a request made before then asks for book 0.
     */
    var bookId = 0
    val batches = MutableLiveData<Resource<ChapterDownloadList>>()
    /** The outcome of buying a batch: success, or the error's message. */
    val bought = MutableLiveData<Resource<ChapterDownloadItem>>()

    fun reset() {
        disposables.clear()
        batches.value = Resource(ResourceStatus.Loading)
    }

    fun refresh() {
        // An empty batch list is posted as EmptyState rather than Success. Failures pass through
        // ErrorMapper to become a code and a description.
        disposables.add(
            repository.getDownloadChapterList(bookId, null).map { it.toDomain() }
                .subscribeOn(Schedulers.io())
                .subscribe({ batches.postValue(Resource(if (it.data.isEmpty()) ResourceStatus.EmptyState else ResourceStatus.Success, it)) },
                    { ErrorMapper.fromThrowable(it).let { e -> batches.postValue(Resource(ResourceStatus.Error(e.code, e.desc))) } })
        )
    }

    /** Buys the locked chapters of [batch] not bought yet: [ChapterDownloadItem.count] chapters from its first. */
    fun buy(batch: ChapterDownloadItem) {
        disposables.add(
            repository.loadBookChapters(bookId, 0, false, false)
                .flatMapCompletable { chapters ->
                    val from = chapters.indexOfFirst { it.chapterId == batch.chapterId }.coerceAtLeast(0)
                    val ids = chapters.drop(from).take(batch.count).filter { it.lockType != 0 }.map { it.chapterId }
                    repository.batchSubscribe(bookId, ids.toIntArray())
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ bought.postValue(Resource(ResourceStatus.Success, batch)) },
                    { ErrorMapper.fromThrowable(it).let { e -> bought.postValue(Resource(ResourceStatus.Error(e.code, e.desc))) } })
        )
    }

    override fun onCleared() = disposables.clear()
}
