/*
 * Runs the e-mail code and password requests, each through request. request subscribes, keeps the
 * disposable and sends any failure to errorSubject as a MessageModel of code and description. Each
 * success goes to the subject for its step; verifySubject serves both checking a code and setting
 * the address. userSubject replays the latest user, and emailState holds the step on show.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.ApiError
import app.book.model.User
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.common.network.model.MessageModel
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** Reset password by e-mail: send a code, check it (or bind the address), then set the password. */
class ResetPwdViewModel(
    private val authRepository: AuthDataRepository,
    userRepository: UserDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val emailState = MutableLiveData(EmailState.INPUT_EMAIL)
    val userSubject = BehaviorSubject.create<User>()
    val sendCodeSubject = PublishSubject.create<ApiError>()
    val verifySubject = PublishSubject.create<ApiError>()
    val setPwdSubject = PublishSubject.create<Boolean>()
    val errorSubject = PublishSubject.create<MessageModel>()

    init {
        disposables.add(userRepository.observeUser().subscribe(userSubject::onNext) {})
    }

    fun sendCode(email: String, type: String) = request(authRepository.sendEmailCode(email, type)) { sendCodeSubject.onNext(it) }

    fun verifyEmailCode(email: String, type: String, code: String) =
        request(authRepository.checkEmailCode(email, type, code)) { verifySubject.onNext(it) }

    /**
     * Shares verifySubject with verifyEmailCode, so an observer cannot tell from the subject alone
     * which of the two succeeded.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) =
        request(authRepository.setEmail(email, code)) { verifySubject.onNext(it) }

    fun setEmailPass(email: String, code: String, password: String, type: String) =
        request(authRepository.setEmailPass(email, code, password, type)) { setPwdSubject.onNext(true) }

    /**
     * The error lambda turns a failure into an errorSubject value instead of a throw. Clearing
     * disposables in onCleared drops requests still running.
     */
    private fun <T : Any> request(single: Single<T>, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribe(onSuccess) {
            errorSubject.onNext(ErrorMapper.parseError(it).run { MessageModel(code, desc) })
        })
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ResetPwdViewModel(RepositoryProvider.authRepository(), RepositoryProvider.userRepository()) as T
    }
}
