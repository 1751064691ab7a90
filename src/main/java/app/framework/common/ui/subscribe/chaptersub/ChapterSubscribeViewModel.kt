package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.CostBookDetail
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.AccountRepository
import resource.Resource
import resource.ResourceStatus

/** What the user spent on the chapters of one book, a page at a time. */
class ChapterSubscribeViewModel(private val bookId: Int, private val repository: AccountRepository) : ViewModel() {
    /** Where the next page starts and whether the last one came back empty. */
    class Pager {
        var offset = 0
        var ended = false

        fun reset() {
            offset = 0
            ended = false
        }
    }

    val pager = Pager()
    private val disposables = CompositeDisposable()

    /** The offset asked for, with the rows that came back or the error. */
    val recordsSubject = PublishSubject.create<Pair<Int, Resource<List<CostBookDetail>>>>()

    fun loadPage(offset: Int) {
        if (offset > 0 && pager.ended) return
        disposables.add(
            repository.listCostBookDetail(bookId, offset).subscribe({
                pager.offset = offset + it.size
                pager.ended = it.isEmpty()
                recordsSubject.onNext(offset to Resource(ResourceStatus.Success, it))
            }, {
                val error = ErrorMapper.fromThrowable(it)
                recordsSubject.onNext(offset to Resource(ResourceStatus.Error(error.code, error.desc)))
            })
        )
    }

    fun loadMore(offset: Int) = loadPage(offset)

    override fun onCleared() = disposables.dispose()

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChapterSubscribeViewModel(bookId, RepositoryProvider.categoryRepository()) as T
    }
}
