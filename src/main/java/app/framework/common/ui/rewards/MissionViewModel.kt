/*
 * Drives a rewards mission page through RxJava subjects: the page pushes requests into the
 * PublishSubjects for check-in, mission clicks and finishing missions, and reads the matching
 * result subjects. Each request stream is wired in init to a benefits repository call, and every
 * outcome is wrapped in a Resource as Success or Error. Errors become Error resources, with a code
 * from ErrorMapper and a message from MissionPageCombiner.describeError. All subscriptions go into
 * one CompositeDisposable, which onCleared disposes.
 */
package app.framework.common.ui.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.CheckInGroup
import group.deny.goodbook.common.config.ErrorMapper
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.book.model.BenefitItem
import app.book.model.ShareInfo
import app.book.model.User
import resource.Resource
import resource.ResourceStatus

class MissionViewModel(
    private val benefitsRepository: BenefitsDataRepository,
    private val userRepository: UserDataRepository,
    private val profileRepository: ProfileDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes after the load has
     * finished still gets the page.
     */
    val missionPageSubject = BehaviorSubject.create<Resource<MissionPage>>()
    val checkInRequests = PublishSubject.create<Int>()
    val checkInResults = PublishSubject.create<Resource<DialogRecommend>>()
    private var checkInDisposable: Disposable? = null
    val missionClicks = PublishSubject.create<BenefitItem>()
    val missionResults = PublishSubject.create<Resource<Int>>()
    val finishMissionResults = PublishSubject.create<Resource<Int>>()
    val finishMissionRequests = PublishSubject.create<Int>()
    val userUpdates = BehaviorSubject.create<User>()
    val shareResults = PublishSubject.create<Resource<ShareInfo>>()
    val userRefreshes = PublishSubject.create<Boolean>()
    val checkInGroupSubject = BehaviorSubject.create<CheckInGroup>()
    val adsGroupSubject = BehaviorSubject.create<AdsGroup>()
    /** Ticks every second while the page watches it, for the countdowns on the page. */
    val animTimer: Observable<Long> = Observable.interval(1, TimeUnit.SECONDS)

    /**
     * Each add* call must subscribe before the page pushes into its subject, because a
     * PublishSubject drops items sent while it has no subscriber; doing the wiring in the
     * constructor guarantees that order.
     */
    init {
        requestMissionPage()
        addCheckInAction()
        addMissionAction()
        addUserAction()
        addFinishMissionAction()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Can be called again to reload; every call adds one more disposable to the composite.
     */
    fun requestMissionPage() {
        // zip emits only once both calls succeed; if either fails, the whole result becomes a
        // single Error with null data.
        val d = Single.zip(
            benefitsRepository.getCheckInStatus(),
            benefitsRepository.getMissionList(),
            MissionPageCombiner()
        )
            .map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn {
                // The code and message are also wrapped rather than rethrown in the other streams,
                // so missionPageSubject never receives onError.
                val code = it.code()
                val msg = MissionPageCombiner.describeError(it)
                Resource(ResourceStatus.Error(code, msg), null)
            }
            .doOnSuccess(missionPageSubject::onNext)
            .subscribe()
        disposables.add(d)
    }

    private fun addCheckInAction() {
        // Recovering inside flatMapSingle keeps the outer stream alive, since an error from an
        // inner Single would otherwise terminate it and end all later check-ins. Results may
        // arrive in a different order from the requests, and the emitted Int itself is not used.
        val checkInSubscribe = checkInRequests.flatMapSingle {
            benefitsRepository.checkIn(null)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { e ->
                    val code = e.code()
                    val msg = MissionPageCombiner.describeError(e)
                    Resource(ResourceStatus.Error(code, msg), null)
                }
        }.doOnNext {
            checkInDisposable = null
            checkInResults.onNext(it)
        }.subscribe()
        disposables.add(checkInSubscribe)
    }

    private fun addMissionAction() {
        val clickMissionSubscribe = missionClicks
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapSingle { item ->
                if (item.selected) {
                    benefitsRepository
                        .getReward(item.id)
                        .map { Resource(ResourceStatus.Success, item.id) }
                        .onErrorResumeNext { e ->
                            val code = e.code()
                            val msg = MissionPageCombiner.describeError(e)
                            Single.just(Resource(ResourceStatus.Error(code, msg), null))
                        }
                } else {
                    benefitsRepository
                        .completeTask(item.id)
                        .map { Resource(ResourceStatus.Success, item.id) }
                        .onErrorReturn { e ->
                            val code = e.code()
                            val msg = MissionPageCombiner.describeError(e)
                            Resource(ResourceStatus.Error(code, msg), null)
                        }
                }
            }.doOnNext(missionResults::onNext)
            .subscribe()
        disposables.add(clickMissionSubscribe)
    }

    private fun addUserAction() {
        val userInfoStream = userRepository.observeUser()
            .doOnNext(userUpdates::onNext)
            .subscribe()
        disposables.add(userInfoStream)
    }

    fun getShareInfo() {
        // Loading is emitted first, so observers see Loading and then exactly one of Success or
        // Error.
        shareResults.onNext(Resource(ResourceStatus.Loading, null))
        val disposable = profileRepository
            .getShareInfo(2, 0)
            .doOnSuccess { shareResults.onNext(Resource(ResourceStatus.Success, it)) }
            .doOnError {
                val code = it.code()
                val msg = MissionPageCombiner.describeError(it)
                shareResults.onNext(Resource(ResourceStatus.Error(code, msg), null))
            }.subscribe({}, {})
        disposables.add(disposable)
    }

    private fun addFinishMissionAction() {
        // The mission id is echoed back on success, so the page can match the result to its
        // request.
        val d = finishMissionRequests.flatMapSingle { id ->
            benefitsRepository.finishMission(id)
                .map { Resource(ResourceStatus.Success, id) }
                .onErrorReturn { e ->
                    val code = e.code()
                    val msg = MissionPageCombiner.describeError(e)
                    Resource(ResourceStatus.Error(code, msg), null)
                }
        }.doOnNext(finishMissionResults::onNext)
            .subscribe()
        disposables.add(d)
    }

    class MissionViewModelFactory : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a MissionViewModel from RepositoryProvider, so the
         * unchecked cast holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MissionViewModel(
                RepositoryProvider.benefitsRepository(),
                RepositoryProvider.userRepository(),
                RepositoryProvider.profileRepository()
            ) as T
        }
    }
}

/**
 * Reduces any Throwable to the code of the error that ErrorMapper maps it to.
 */
private fun Throwable.code() = ErrorMapper.map(this).code
