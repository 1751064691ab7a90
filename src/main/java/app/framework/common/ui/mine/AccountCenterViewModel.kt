package app.framework.common.ui.mine

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemRepositoryImpl
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.common.config.ConfigUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.book.model.ActOperationList
import app.book.model.MotionMenu
import app.book.model.ShareInfo
import app.book.model.User
import repository.SystemRepository
import repository.BenefitsRepository
import repository.ProfileRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

class AccountCenterViewModel(
    userDataRepository: UserDataRepository,
    benefitsDataRepository: BenefitsDataRepository,
    systemRepository: SystemRepositoryImpl,
    profileDataRepository: ProfileDataRepository

) : ViewModel() {

    var shareInfoObserver: ConsumerSingleObserver<ShareInfo>? = null

    val userRepository: UserRepository = userDataRepository

    val benefitsRepository: BenefitsRepository = benefitsDataRepository

    val actionRepository: SystemRepository = systemRepository

    val profileRepository: ProfileRepository = profileDataRepository

    val disposables = CompositeDisposable()

    val userInfoSubject = io.reactivex.subjects.a_2<User>()

    val balanceSubject = PublishSubject<Int>()

    val actOperationSubject = io.reactivex.subjects.a_2<ActOperationList>()

    val systemWarnSubject = io.reactivex.subjects.a_2<Resource<ActOperation>>()

    val shareInfoSubject = PublishSubject<Resource<ShareInfo>>()

    var userLevel = RepositoryProvider.sessionState

    val motionMenuSubject = io.reactivex.subjects.a_2<List<MotionMenu>>()

    init {
        val userInfo = userDataRepository.observeUser()
        disposables.b(
            io.reactivex.internal.operators.flowable.f_2(userInfo, { user: User ->
                userInfoSubject.onNext(user)
                val level = userLevel
                val id = user.id
                // A different user means the operations must be loaded again.
                if (id != level) {
                    userLevel = id
                    requestActOperation()
                }
            }, Functions.d, Functions.c).f()
        )
        val throttled = io.reactivex.internal.operators.observable.h_2(balanceSubject) { action: Int -> action }
            .h(300L, TimeUnit.MILLISECONDS)
        disposables.b(
            ObservableFlatMapCompletableCompletable(throttled) { _: Int ->
                profileRepository.refreshBalance()
            }.e()
        )
        requestActOperation()
        requestSystemWarn()
    }

    override fun onCleared() {
        disposables.e()
    }

    fun requestActOperation() {
        val subscribe = benefitsRepository.getActOperations(19)
            .g(
                { operations: ActOperationList ->
                    actOperationSubject.onNext(operations)
                },
                { _: Throwable -> },
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        disposables.b(subscribe)
    }

    fun requestSystemWarn() {
        val repository = actionRepository
        if (repository.isLoggedIn() && !ConfigUtils.isToday(repository.lastSystemWarnTime())) {
            val systemWarn = repository.getSystemWarn()
            val onSuccess = io.reactivex.internal.operators.single.d_2(systemWarn) { operation: ActOperation ->
                systemWarnSubject.onNext(Resource(ResourceStatus.Success, operation))
            }
            val disposable = io.reactivex.internal.operators.single.c_2(onSuccess) { error: Throwable ->
                val code = d0_2.d(error, "it", error)
                val desc = MissionPageCombiner.errorDesc(error, "desc")
                systemWarnSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
            }.i()
            disposables.b(disposable)
        }
    }

    class ViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AccountCenterViewModel(
                    RepositoryProvider.userRepository(),
                    RepositoryProvider.benefitsRepository(),
                    RepositoryProvider.taskRepository(),
                    RepositoryProvider.profileRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

}
