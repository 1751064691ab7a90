/*
 * Holds the wallet screen's user state in Rx subjects fed by the user repository, and turns
 * balance actions into throttled refreshes. Every subscription is made in init and kept in one
 * CompositeDisposable, which onCleared empties.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import app.book.model.User
import repository.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class WalletViewModel(userRepository: UserDataRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest history list to each new subscriber.
     */
    val historySubject: BehaviorSubject<List<User>> = BehaviorSubject.create()
    val repository: UserRepository = userRepository
    val userInfoSubject: BehaviorSubject<User> = BehaviorSubject.create()
    /**
     * A PublishSubject keeps nothing. Only values pushed after the init subscription exists reach
     * the balance pipeline.
     */
    val balanceActionSubject: PublishSubject<Int> = PublishSubject.create()

    class WalletViewModelFactory : ViewModelProvider.Factory {

        // Accepts WalletViewModel or any of its supertypes; any other class throws
        // IllegalArgumentException.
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
        // Forward user info updates to the subject
        disposables.add(userRepository.observeUser().subscribe(WalletViewModelUserInfoConsumer(this)))

        // Balance actions pass only while signed in, at most one per 300 ms, each refreshing once.
        disposables.add(
            balanceActionSubject.filter(WalletViewModelBalanceActionPredicate(this))
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .flatMapCompletable(WalletViewModelBalanceActionMapper(this)).subscribe()
        )

        disposables.add(userRepository.observeHistoryUsers().subscribe(WalletViewModelHistoryUserConsumer(this)))
    }

    public override fun onCleared() {
        // Disposes the three subscriptions made in init, so repository updates stop reaching the
        // subjects once the model is cleared.
        this.disposables.clear()
    }
}
