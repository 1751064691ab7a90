package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import app.book.model.ApiError
import repository.BenefitsRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class RewardsViewModel (
    benefitsRepository: BenefitsDataRepository
) : ViewModel() {

    val repository: BenefitsRepository = benefitsRepository

    val disposables = CompositeDisposable()

    val actionSubject = PublishSubject.create<Resource<ApiError>>()

    val addActionSubject = PublishSubject.create<IntArray>()

    /** The reading missions still to do: the welfare ones of group 1 with no ad, as the rewards page lists them. */
    var readingMissionIds = IntArray(0)

    @Volatile
    private var missionsLoaded = false

    @Volatile
    private var missionsLoading = false

    init {
        val disposable = addActionSubject
                .flatMapSingle { AddActionFunction(this)(it) }
                .subscribe { AddActionConsumer(this)(it) }
        disposables.add(disposable)
        loadMissions()
    }

    /** Loads the reading missions; after a failure the next read chapter loads them again. */
    private fun loadMissions() {
        missionsLoading = true
        disposables.add(repository.getMissionList().subscribeOn(Schedulers.io()).subscribe({ missions ->
            readingMissionIds = missions.welfareList.filter { it.groupId == 1 && it.adId.isEmpty() && it.statusCode == "hang_in_the_air" }
                .map { it.id }.toIntArray()
            missionsLoaded = true
            missionsLoading = false
        }, { missionsLoading = false }))
    }

    /** A chapter read to its end counts for the reading missions. */
    fun addAction() {
        if (!missionsLoaded && !missionsLoading) loadMissions()
        if (readingMissionIds.isNotEmpty()) addActionSubject.onNext(readingMissionIds)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class RewardsViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RewardsViewModel(RepositoryProvider.benefitsRepository()) as T
    }
}
