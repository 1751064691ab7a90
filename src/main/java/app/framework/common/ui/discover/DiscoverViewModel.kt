package app.framework.common.ui.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.book.model.PopupAct
import com.elritix.data.ChannelListMapper
import com.elritix.data.PopupActSaveAction
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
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

    /** The owner of the chain that hands Discover's pop-up acts that are due, one by one, to its subject. */
    private val acts = RepositoryProvider.sessionRepository()
    val popups = LoadMoreScrollListener(acts)
    private var popupsRequested = false

    /**
     * Once: the server's pop-up acts for Discover are kept (each with the display time kept for it
     * before), then the chain hands on those that are due.
     */
    fun requestPopupActs() {
        if (popupsRequested) return
        popupsRequested = true
        disposables.add(
            RepositoryProvider.benefitsRepository().getActOperations(POPUP_POSITION).lastOrError()
                .flatMap { fresh -> acts.rxPopupActs(POPUP_POSITION).firstOrError().map { kept -> fresh.list to kept.associate { it.id to it.displayTime } } }
                .flatMapCompletable { (fresh, shown) ->
                    Completable.concat(fresh.map { Completable.fromAction(PopupActSaveAction(acts, it.toPopupAct(shown[it.id] ?: 0L))) })
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ disposables.add(popups.requestPopupActs(POPUP_POSITION)) }, {})
        )
    }

    private fun ActOperation.toPopupAct(displayTime: Long) = PopupAct(
        id, title, desc, image, url, startTime, endTime, popPosition, "", cancelRect.toFloatArray(), confirmRect.toFloatArray(), displayTime
    )

    override fun onCleared() = disposables.dispose()

    companion object {
        /** Discover's place for pop-ups: the store's index in FragmentPageNames.TAB_NAMES, as the bookshelf's 4 is. */
        const val POPUP_POSITION = 2
    }

    class Factory(private val homeTitle: String, private val rankingTitle: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiscoverViewModel(RepositoryProvider.paymentRepository(), homeTitle, rankingTitle) as T
    }
}
