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

/** The recommended sections of a store page, a page at a time (channelId null: the reader's section). */
class SubRecommendViewModel(repository: StoreRecommendRepository, private val channelId: Int?) : ViewModel() {
    private val repository: RepositoryContext = repository
    private val disposables = CompositeDisposable()
    private var page = 0
    private val loaded = mutableListOf<HomeSection>()

    var title = ""
        private set
    val sections = BehaviorSubject.create<Resource<List<HomeSection>>>()

    init {
        load()
    }

    /** Loads the next page (the first one before any arrived) and adds its sections. */
    fun load() {
        val requested = page
        disposables.add(
            repository.getSubRecommend(requested, channelId).subscribe(
                { model ->
                    if (requested == 0) loaded.clear()
                    title = model.name
                    val more = StoreRecommendMapper(model.data)
                    loaded.addAll(more)
                    page = requested + 1
                    sections.onNext(Resource(if (more.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, loaded.toList()))
                },
                {
                    val error = ErrorMapper.fromThrowable(it)
                    sections.onNext(Resource(ResourceStatus.Error(error.code, error.desc), loaded.toList()))
                }
            )
        )
    }

    /** Starts again from the first page. */
    fun refresh() {
        disposables.clear()
        page = 0
        load()
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val channelId: Int?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubRecommendViewModel(RepositoryProvider.paymentRepository(), channelId) as T
    }
}
