/*
 * Holds the account center screen's state and exposes it as RxJava subjects the view subscribes
 * to: the current user, benefit operations, the system warning, share info and the motion menu. On
 * creation it follows the user stream, loads operations and the system warning, and wires
 * balanceSubject so that each push can trigger a balance refresh. The nested factory builds it
 * from repositories in RepositoryProvider. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes.
 */
package app.framework.common.ui.mine

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.network
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemRepositoryImpl
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ActOperation
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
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

    /**
     * A BehaviorSubject, so a screen that subscribes late still receives the latest user.
     */
    val userInfoSubject = BehaviorSubject.create<User>()

    /**
     * Any value pushed here asks for a balance refresh; the value itself is ignored.
     */
    val balanceSubject = PublishSubject.create<Int>()

    val actOperationSubject = BehaviorSubject.create<ActOperationList>()

    val systemWarnSubject = BehaviorSubject.create<Resource<ActOperation>>()

    /**
     * A PublishSubject, so only observers already subscribed when getShareInfo runs see its
     * Loading and result.
     */
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()

    /**
     * Id of the user whose operations were last requested; it starts from
     * RepositoryProvider.sessionState.
     */
    var userLevel = RepositoryProvider.sessionState

    val motionMenuSubject = BehaviorSubject.create<List<MotionMenu>>()

    init {
        val userInfo = userDataRepository.observeUser()
        disposables.add(
            userInfo.subscribe({ user: User ->
                userInfoSubject.onNext(user)
                val level = userLevel
                val id = user.id
                // A different user means the operations must be loaded again.
                if (id != level) {
                    userLevel = id
                    requestActOperation()
                }
            }, {})
        )
        // throttleFirst keeps the first value in each 300 ms window: pushes at 0, 100 and 250 ms
        // cause one refresh, and a push at 350 ms causes a second.
        val throttled = balanceSubject.throttleFirst(300L, TimeUnit.MILLISECONDS)
        // onErrorComplete keeps one failed refresh from ending the chain, so later pushes still
        // refresh.
        disposables.add(
            throttled.flatMapCompletable { _: Int ->
                profileRepository.refreshBalance().onErrorComplete()
            }.subscribe()
        )
        // Both loads run once at creation whatever the user stream does; a later change of user id
        // loads operations again.
        requestActOperation()
        requestSystemWarn()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Errors are dropped, so actOperationSubject keeps its last list when a request fails.
     */
    fun requestActOperation() {
        val subscribe = benefitsRepository.getActOperations(19)
            .subscribe(
                { operations: ActOperationList ->
                    actOperationSubject.onNext(operations)
                },
                { _: Throwable -> }
            )
        disposables.add(subscribe)
    }

    /** Reads the user again from the server; the user table passes it on to userInfoSubject. */
    fun requestData() {
        disposables.add(userRepository.fetchUser().subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /**
     * Each network item is mapped field by field into a MotionMenu, and the list goes to
     * MotionMenuHandler; errors are ignored.
     */
    fun getUserCenterMotionMenu() {
        disposables.add(
            RepositoryProvider.store.network.api.getMotionMenu().network()
                .map { list -> list.map { MotionMenu(it.deepLink, it.icon, it.id, it.title, it.position, it.showType, it.showValue, it.showColor) } }
                .subscribeOn(Schedulers.io())
                .subscribe(MotionMenuHandler(this)::invoke, {})
        )
    }

    fun getShareInfo(shareType: Int) {
        // Loading is sent before the request starts, and the two handlers then send Success or
        // Error.
        shareInfoSubject.onNext(Resource(ResourceStatus.Loading))
        disposables.add(
            profileRepository.getShareInfo(shareType, 0).subscribeOn(Schedulers.io())
                .subscribe(ShareInfoSuccessHandler(this)::invoke, ShareInfoErrorHandler(this)::invoke)
        )
    }

    fun requestSystemWarn() {
        val repository = actionRepository
        // Asks only when the user is logged in and the stored close time is not today, so a
        // warning closed today is not asked for again until another day.
        if (RepositoryProvider.isLoggedIn && !DateUtils.isToday(repository.getSystemWarnCloseTime())) {
            // Results that are not an ActOperation are skipped without any emission.
            val disposable = repository.requestSystemWarn().subscribe({ operation ->
                (operation as? ActOperation)?.let { systemWarnSubject.onNext(Resource(ResourceStatus.Success, it)) }
            }, { error: Throwable ->
                val resolved = ErrorMapper.resolve(error)
                // The Error resource carries the code and description from ErrorMapper, with no
                // data.
                systemWarnSubject.onNext(Resource(ResourceStatus.Error(resolved.code, resolved.desc), null))
            })
            disposables.add(disposable)
        }
    }

    class ViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom is also true for supertypes such as ViewModel; any other class
            // falls through to the exception.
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
