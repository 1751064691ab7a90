package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ChannelListMapper
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.network.model.DiscoverChannelListModel
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceStatus

/**
 * The Discover tabs: the store home first, the rankings, then one tab per channel the server lists.
 */
class DiscoverViewModel(private val repository: StoreRecommendRepository, homeTitle: String, rankingTitle: String) : ViewModel() {

    data class DiscoverTab(val title: String, val channelId: String?, val ranking: Boolean = false)

    private val home = DiscoverTab(homeTitle, null)
    private val ranking = DiscoverTab(rankingTitle, null, true)
    var tabs: List<DiscoverTab> = listOf(home, ranking)
        private set
    val tabsSubject = BehaviorSubject.create<Resource<List<DiscoverTab>>>()
    private val disposables = CompositeDisposable()

    fun requestChannels(force: Boolean) {
        tabsSubject.onNext(Resource(ResourceStatus.Loading))
        disposables.add(
            repository.getChannelList(force)
                .map { model -> listOf(home, ranking) + ChannelListMapper(model as DiscoverChannelListModel).channels.map { DiscoverTab(it.name, it.channelId) } }
                .subscribe(
                    {
                        tabs = it
                        tabsSubject.onNext(Resource(ResourceStatus.Success, it))
                    },
                    {
                        val error = ErrorMapper.fromThrowable(it)
                        tabsSubject.onNext(Resource(ResourceStatus.Error(error.code, error.desc)))
                    }
                )
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory(private val homeTitle: String, private val rankingTitle: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiscoverViewModel(RepositoryProvider.paymentRepository(), homeTitle, rankingTitle) as T
    }
}
