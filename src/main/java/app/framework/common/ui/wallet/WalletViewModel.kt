package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.BalanceMapper
import app.framework.common.ui.bookdetail.BalanceFlatMapper
import app.framework.common.ui.reader_group.ObjectFunctionConsumer
import com.elritix.data.UserDataRepository
import app.book.model.User
import domain.UserRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Exposes user info, history users and balance refresh requests. Every subscription is added to
 * disposables and released in onCleared.
 */
class WalletViewModel(userRepository: UserDataRepository) : ViewModel() {
    val disposables: io.reactivex.disposables.a_2
    val historySubject: io.reactivex.subjects.a_2<List<User>>
    val repository: UserRepository
    val userInfoSubject: io.reactivex.subjects.a_2<User>
    val balanceActionSubject: PublishSubject<Int>

    class WalletViewModelFactory : ViewModelProvider.Factory {

        // Only WalletViewModel can be built. Any other class throws IllegalArgumentException.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                WalletViewModel(RepositoryProvider.userRepository()) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }


    init {
        repository = userRepository
        disposables = io.reactivex.disposables.a_2()
        userInfoSubject = io.reactivex.subjects.a_2()
        balanceActionSubject = PublishSubject()
        historySubject = io.reactivex.subjects.a_2()

        // Forward user info updates to the subject
        val userInfo = userRepository.observeUser()
        val requestUserInfo = { user: User -> userInfoSubject.onNext(user) }
        // Kind 0 makes WalletActionHandler pass each user straight to the lambda.
        disposables.b(f_2(userInfo, WalletActionHandler(requestUserInfo, 0), Functions.d, Functions.c).f())

        // Balance actions are throttled to one per 300 ms before refreshing
        val mapAction = { action: Int -> action }
        val timed = h_2(balanceActionSubject, BalanceMapper(20, mapAction)).h(300L, TimeUnit.MILLISECONDS)
        val refreshBalance = { _: Int -> repository.refreshBalance() }
        // Each action that passes the 300 ms step triggers one refreshBalance call.
        disposables.b(ObservableFlatMapCompletableCompletable(timed, BalanceFlatMapper(11, refreshBalance)).e())

        val historyUsers = userRepository.observeHistoryUsers()
        val observeHistory = { users: List<User> -> historySubject.onNext(users) }
        disposables.b(f_2(historyUsers, ObjectFunctionConsumer(observeHistory, 16), Functions.d, Functions.c).f())
    }

    public override fun onCleared() {
        // Disposes all three subscriptions so none of them outlive the ViewModel.
        this.disposables.e()
    }
}
