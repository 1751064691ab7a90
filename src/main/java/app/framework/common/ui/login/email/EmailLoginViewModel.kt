/*
 * Drives sign-in by e-mail code: one call asks the auth repository to send a login code, and
 * another exchanges the e-mail and code for a user. Results reach the screen through Rx subjects.
 * Every subscription is held in one CompositeDisposable, which is cleared when the ViewModel is
 * cleared. Failures from each call go to its own error handler, built with this ViewModel.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.AuthDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import app.book.model.ApiError

import app.book.model.User

class EmailLoginViewModel(repository: AuthDataRepository) : ViewModel() {

    private val repository: AuthDataRepository = repository

    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject, so the send result reaches only current subscribers and is not replayed.
     */
    val loginResult = PublishSubject.create<ApiError>()

    val loginEvents = PublishSubject.create<ApiError>()

    val loading = BehaviorSubject.create<Boolean>()

    override fun onCleared() {
        disposables.clear()
    }

    fun submitEmail(email: String) = sendLoginEmailCode(email)

    fun sendLoginEmailCode(email: String) {
        // The purpose string "login" is sent with the address, and the returned ApiError is
        // emitted on success. onErrorComplete runs after the handler and turns a failure into
        // completion, so the bare subscribe() never receives an unhandled error.
        val disposable = repository.sendEmailCode(email, "login")
            .doOnSuccess {
                loginResult.onNext(it)
            }
            .doOnError(SendLoginEmailErrorHandler(this)::invoke)
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    /** The user signed in by an e-mail code. */
    val loginUser = PublishSubject.create<User>()

    fun loginWithEmailCode(email: String, code: String) {
        // doFinally resets loading on success, on failure and on disposal, so the indicator is not
        // left on when the call ends or the ViewModel is cleared.
        loading.onNext(true)
        disposables.add(
            repository.loginWithEmailCode(email, code)
                .doFinally { loading.onNext(false) }
                .subscribe({ loginUser.onNext(it) }, EmailCodeLoginErrorHandler(this)::invoke)
        )
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return EmailLoginViewModel(RepositoryProvider.authRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
