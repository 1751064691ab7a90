/*
 * Fetches one store column's recommended sections when the view model is created and publishes
 * each outcome on sections, which replays the latest one to late subscribers. On success, title is
 * set before sections are emitted, so a subscriber reacting to sections can already read the
 * matching name. refresh disposes any pending request before starting another, and onCleared
 * disposes them all, so no callback runs after the view model is cleared.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreRecommendMapper
import com.elritix.data.StoreRecommendRepository
import entity.HomeSection
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.RepositoryContext
import resource.Resource
import resource.ResourceStatus

/** The recommended sections of a store column (its id), as the column's link opens them. */
class SubRecommendViewModel(repository: StoreRecommendRepository, private val id: Int) : ViewModel() {
    private val repository: RepositoryContext = repository
    private val disposables = CompositeDisposable()

    var title = ""
        private set
    val sections = BehaviorSubject.create<Resource<List<HomeSection>>>()

    init {
        load()
    }

    /** Loads the column's sections. */
    fun load() {
        disposables.add(
            repository.getSubRecommend(id, null).subscribe(
                { model ->
                    title = model.name
                    val list = StoreRecommendMapper(model.data)
                    sections.onNext(Resource(if (list.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, list))
                },
                {
                    val error = ErrorMapper.fromThrowable(it)
                    // A failure keeps the sections last emitted as its data, or an empty list when
                    // there were none, so they can stay on screen under the error.
                    sections.onNext(Resource(ResourceStatus.Error(error.code, error.desc), sections.value?.data.orEmpty()))
                }
            )
        )
    }

    /** Loads again, dropping a load still running. */
    fun refresh() {
        disposables.clear()
        load()
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val id: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubRecommendViewModel(RepositoryProvider.paymentRepository(), id) as T
    }
}
