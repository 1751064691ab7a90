/*
 * Runs the change-e-mail requests and reports each outcome on its own subject. sendCode sends a
 * code; verifyEmailCodeFromChangEmail sets the new address and then fetches the user again. Any
 * failure is mapped to an ApiError on errorResult. emailState holds the step on show, and
 * subscriptions stay in disposables until the model is cleared.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.ApiError
import app.book.model.User
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** Change e-mail: a code goes to the new address; a right code binds it and the user is fetched again. */
class ChangeEmailViewModel(
    private val authRepository: AuthDataRepository,
    private val userRepository: UserDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val emailState = MutableLiveData(EmailState.INPUT_EMAIL)
    /**
     * A BehaviorSubject, so a late subscriber still gets the latest user from the repository.
     */
    val user = BehaviorSubject.create<User>()
    val sendCodeResult = PublishSubject.create<ApiError>()
    val verifyResult = PublishSubject.create<User>()
    val errorResult = PublishSubject.create<ApiError>()

    init {
        // The empty error handler stops an error in the user stream from being thrown; after one,
        // user gets no more values.
        disposables.add(userRepository.observeUser().subscribe(user::onNext) {})
    }

    fun sendCode(email: String, codeType: String) {
        disposables.add(authRepository.sendEmailCode(email, codeType).subscribe(sendCodeResult::onNext, ::onError))
    }

    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            authRepository.setEmail(email, code).flatMap { userRepository.fetchUser() }
                .subscribe(verifyResult::onNext, ::onError)
        )
    }

    /**
     * Keeps only the code and description that ErrorMapper extracts from the throwable.
     */
    private fun onError(e: Throwable) = errorResult.onNext(ErrorMapper.parseError(e).run { ApiError(code, desc) })

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds a ChangeEmailViewModel from the shared repositories, whatever class is asked for.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChangeEmailViewModel(RepositoryProvider.authRepository(), RepositoryProvider.userRepository()) as T
    }
}
