/*
 * Loads a channel's exclusive recommendations and publishes them to observers as Resource values.
 * Construction starts a non-forced load. Each requestHomeData call maps the repository's
 * StoreRecommendModel list into HomeSection items through ExclusiveRecommendMapper, turns any
 * error into an Error resource with null data, and pushes the result to homeDataSubject, which as
 * a BehaviorSubject replays the latest value to late subscribers. Subscriptions are held in
 * disposables, which onCleared clears, and the nested factory builds instances for a given channel
 * id.
 */
package app.framework.common.ui.exclusive

import androidx.appcompat.app.y_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner
import com.elritix.data.ExclusiveRecommendMapper
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.network.model.StoreRecommendModel
import entity.HomeSection
import entity.RecommendPage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.RepositoryContext
import resource.Resource
import resource.ResourceStatus

class ExclusiveViewModel(
    repository: StoreRecommendRepository,
    private val channelId: String,
) : ViewModel() {

    /**
     * The StoreRecommendRepository argument is kept under the RepositoryContext type, and
     * getExclusiveRecommend is called through that type.
     */
    private val repository: RepositoryContext = repository

    private val disposables = CompositeDisposable()

    val homeDataSubject = BehaviorSubject.create<Resource<List<HomeSection>>>()
    val recommendSubject = PublishSubject.create<Resource<RecommendPage>>()

    init {
        // Starting the load in init means the first section list arrives without any call from the
        // view.
        requestHomeData(false)
    }

    public override fun onCleared() {
        // clear disposes the current requests but leaves the container usable, so requestHomeData
        // can still be called after onCleared, as the refresh path does.
        disposables.clear()
    }

    fun requestHomeData(isForce: Boolean) {
        val disposable = repository.getExclusiveRecommend(channelId, null, isForce)
            .map {
                // The cast is unchecked, so a list holding another element type passes here and
                // would only fail later when its elements are used.
                @Suppress("UNCHECKED_CAST") Resource(ResourceStatus.Success, ExclusiveRecommendMapper(it as List<StoreRecommendModel>))
            }
            .onErrorReturn {
                Resource<List<HomeSection>>(
                    ResourceStatus.Error(
                        y_2.a(it, "it", it),
                        MissionPageCombiner.describeError(it, "desc"),
                    ), null
                )
            }
            .doOnNext { homeDataSubject.onNext(it) }
            .doOnComplete(ExclusiveCompleteAction(this, 0))
            .subscribe()
        disposables.add(disposable)
    }

    /** Drops the requests in flight (the retry path's name for [onCleared]). */
    fun reset() = onCleared()

    /** Loads the channel's sections again (the retry path's name for [requestHomeData]). */
    fun loadData(isForce: Boolean) = requestHomeData(isForce)

    class ChannelViewModelFactory(private val id: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                return ExclusiveViewModel(RepositoryProvider.paymentRepository(), id) as T
            }
            // A request for any other class is rejected here instead of returning a model of the
            // wrong type.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
