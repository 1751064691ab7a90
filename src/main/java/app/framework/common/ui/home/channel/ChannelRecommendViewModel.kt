/*
 * Fetches one channel's recommendation and exposes it through sections as a Resource of
 * HomeSection lists, keeping the channel name in title. refresh runs at creation and on every
 * later call. title is assigned before sections emits, so a subscriber reading title in its
 * callback gets the matching name.
 */
package app.framework.common.ui.home.channel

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

/** The recommended sections of one channel (channel.index). */
class ChannelRecommendViewModel(repository: StoreRecommendRepository, private val channelId: String) : ViewModel() {
    /**
     * The StoreRecommendRepository passed in is kept under the RepositoryContext type, through
     * which getChannelRecommend is called.
     */
    private val repository: RepositoryContext = repository
    private val disposables = CompositeDisposable()

    var title = ""
        private set
    val sections = BehaviorSubject.create<Resource<List<HomeSection>>>()

    init {
        refresh()
    }

    fun refresh() {
        // Cancels a request still running, so only the newest result reaches sections.
        disposables.clear()
        disposables.add(
            repository.getChannelRecommend(channelId, null).subscribe(
                { model ->
                    title = model.name
                    val list = StoreRecommendMapper(model.data)
                    // An empty mapped list is emitted as Empty, with the empty list as its data.
                    sections.onNext(Resource(if (list.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, list))
                },
                {
                    // Errors are reduced to a code and description for the error state.
                    val error = ErrorMapper.fromThrowable(it)
                    sections.onNext(Resource(ResourceStatus.Error(error.code, error.desc)))
                }
            )
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val channelId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChannelRecommendViewModel(RepositoryProvider.paymentRepository(), channelId) as T
    }
}
