/*
 * A view model for linking and unlinking third-party accounts, publishing results on subjects the
 * screen observes. Init loads the linked accounts and observes the user. Binding emits Loading,
 * then either an Error or a refetched list on bindResultSubject. Unbinding refetches on success
 * and reports through unbindResultSubject. All subscriptions share one CompositeDisposable, which
 * is cleared with the view model.
 */
package app.framework.common.ui.settings.account

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import com.elritix.data.network.model.AccountListModel as AccountInfo
import app.book.model.User

import repository.UserRepository

import resource.Resource
import resource.ResourceStatus

class AccountSettingViewModel(
    userDataRepository: UserDataRepository,
) : ViewModel() {

    private val repository: UserRepository = userDataRepository

    private val disposables = CompositeDisposable()

    /**
     * PublishSubjects do not replay, so an observer receives only what is emitted after it
     * subscribes.
     */
    val bindResultSubject = PublishSubject.create<Resource<List<AccountInfo>>>()

    val unbindResultSubject = PublishSubject.create<Resource<String>>()

    val bindAccountsSubject = PublishSubject.create<List<AccountInfo>>()

    val userInfoSubject = BehaviorSubject.create<User>()

    /**
     * Both subscriptions start as soon as the view model is built. Their error handlers are empty,
     * so a failure emits nothing.
     */
    init {
        disposables.add(
            repository.fetchBindAccounts()
                .subscribe({ bindAccountsSubject.onNext(it.accounts) }, {})
        )
        disposables.add(
            repository.observeUser()
                .subscribe(userInfoSubject::onNext, {})
        )
    }

    /**
     * Starts empty and is assigned only on the unbind path of refreshBindAccounts. It becomes null
     * if that refetch fails.
     */
    var bindAccounts: List<AccountInfo>? = emptyList()
        private set

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * bindPlatform is treated as a Completable. Errors are published from doOnError, and the empty
     * error consumer in subscribe stops them from propagating further. On completion, a refetch
     * with isBind true sends the new list to bindResultSubject.
     */
    fun doBindAccount(platform: String, openId: String) {
        bindResultSubject.onNext(Resource(ResourceStatus.Loading, null))
        disposables.add(
            repository.bindPlatform(platform, openId)
                .doOnError {
                    // Error code and description of the failure
                    bindResultSubject.onNext(
                        Resource(
                            ResourceStatus.Error(d0_2.d(it, "it", it), MissionPageCombiner.describeError(it, "desc")),
                            null
                        )
                    )
                }
                .doOnComplete { refreshBindAccounts(true) }
                .subscribe({}, {})
        )
    }

    /**
     * With isBind true, the Success or Error resource goes to bindResultSubject. With isBind
     * false, bindAccounts takes its data and unbindResultSubject gets a Success with an empty
     * string, even when the refetch failed.
     */
    fun refreshBindAccounts(isBind: Boolean) {
        disposables.add(
            repository.fetchBindAccounts()
                .map { Resource(ResourceStatus.Success, it.accounts) }
                .onErrorReturn {
                    Resource(
                        ResourceStatus.Error(d0_2.d(it, "it", it), MissionPageCombiner.describeError(it, "desc")),
                        null
                    )
                }
                .doOnSuccess {
                    if (isBind) {
                        bindResultSubject.onNext(it)
                    } else {
                        bindAccounts = it.data
                        unbindResultSubject.onNext(Resource(ResourceStatus.Success, ""))
                    }
                }
                .subscribe()
        )
    }

    /** Unlinks platform; success refetches the linked accounts, failure goes to unbindResultSubject. */
    fun unbindPlatform(platform: String) {
        disposables.add(
            repository.unbindPlatform(platform)
                .subscribe({ refreshBindAccounts(false) }, UnbindPlatformErrorHandler(this)::invoke)
        )
    }

    /**
     * Builds the view model with RepositoryProvider's user repository. Any unrelated class throws.
     */
    class AccountSettingViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AccountSettingViewModel(
                    RepositoryProvider.userRepository(),
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
