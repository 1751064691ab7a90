/*
 * Loads one section's books when created and pushes each result through the books subject, which
 * HomeMoreFragment observes. The result is Loading, Success with the section, EmptyState for an
 * empty list, or Error with the mapped code and message.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.BookRecommend
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.RecommendDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceStatus

/** Loads every book of one store section ([id]); an empty section is EmptyState. */
class HomeMoreViewModel(private val id: String, private val repository: RecommendDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    val books: BehaviorSubject<Resource<BookRecommend>> = BehaviorSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // Loading is emitted only while no data is held, so a refresh over a shown list leaves the
        // list in place.
        if (books.value?.data == null) books.onNext(Resource(ResourceStatus.Loading))
        disposables.add(repository.getBookStoreMore(id, null).subscribe({
            val section = it as BookRecommend
            books.onNext(if (section.list.isEmpty()) Resource(ResourceStatus.EmptyState) else Resource(ResourceStatus.Success, section))
        }, { e -> books.onNext(ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) }) }))
    }

    override fun onCleared() {
        // Disposing stops pending loads from emitting after the model is cleared.
        disposables.dispose()
    }

    class Factory(private val id: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeMoreViewModel(id, RepositoryProvider.recommendRepository()) as T
    }
}
