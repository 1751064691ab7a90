package app.framework.common.ui.download

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.book.model.BookChapter
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import resource.Resource
import resource.ResourceStatus

/** A book's chapters that are not downloaded yet. */
class ChapterDownloadViewModel : ViewModel() {
    private val repository = RepositoryProvider.bookRepository()
    private val disposables = CompositeDisposable()
    var bookId = 0
    val chapters = MutableLiveData<Resource<List<BookChapter>>>()

    fun reset() {
        disposables.clear()
        chapters.value = Resource(ResourceStatus.Loading)
    }

    fun refresh() {
        disposables.add(
            repository.loadBookChapters(bookId, 0, false, false)
                .map { list ->
                    val downloaded = repository.getDownloadedChapterIds(bookId).toSet()
                    list.filter { it.chapterId !in downloaded }
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ chapters.postValue(Resource(if (it.isEmpty()) ResourceStatus.EmptyState else ResourceStatus.Success, it)) },
                    { chapters.postValue(Resource(ResourceStatus.Error(-1, it.message.orEmpty()))) })
        )
    }

    override fun onCleared() = disposables.clear()
}
