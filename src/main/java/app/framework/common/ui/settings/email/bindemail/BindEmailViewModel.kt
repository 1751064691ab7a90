/*
 * Drives the email bind and password steps with RxJava. Each request method subscribes to an
 * authRepository call and keeps the subscription in disposables. Success goes to that method's own
 * subject, and failure goes to errorSubject as an ApiError. stateData holds the current
 * EmailState.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.book.model.ApiError
import app.book.model.User
import repository.UserRepository

class BindEmailViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {

    val userRepository: UserRepository = userRepository
    val authRepository = authRepository

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes late still gets the
     * last result; errorSubject, a PublishSubject, reaches only current subscribers.
     */
    val userInfoSubject = BehaviorSubject.create<User>()
    val codeResultSubject = BehaviorSubject.create<ApiError>()
    val errorSubject = PublishSubject.create<ApiError>()
    val verifySubject = BehaviorSubject.create<Any>()
    val emailSubject = BehaviorSubject.create<String>()
    val stateData = MutableLiveData<EmailState>()

    init {
        // 订阅用户信息并转发给 userInfoSubject
        disposables.add(userRepository.observeUser().subscribe({ userInfoSubject.onNext(it) }, {}))

        // Set here so the activity's back handling sees INPUT_EMAIL before any fragment updates
        // it.
        stateData.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun sendBindEmailCode(email: String, codeType: String) {
        // A successful send's ApiError goes to codeResultSubject; on failure ErrorMapper supplies
        // the code and desc for an ApiError on errorSubject.
        disposables.add(authRepository.sendEmailCode(email, codeType).subscribe({ codeResultSubject.onNext(it) }) {
            errorSubject.onNext(ApiError(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc))
        })
    }

    fun updateState(state: EmailState) {
        // This uses LiveData.setValue, so it must be called on the main thread.
        stateData.value = state
    }

    /** A right code moves on with the user fetched again. */
    fun verifyEmailCode(email: String, codeType: String, code: String) {
        // VerifyEmailCodeDisposable2 drops the check's ApiError and switches to fetchUser; a
        // failure in either step ends in VerifyEmailCodeDisposable1.
        disposables.add(
            authRepository.checkEmailCode(email, codeType, code).flatMap(VerifyEmailCodeDisposable2(this)::invoke)
                .subscribe(VerifyEmailCodeDisposable3(this)::invoke, VerifyEmailCodeDisposable1(this)::invoke)
        )
    }

    /** Sets the password (and binds the address for "bind"); the code type goes on to emailSubject. */
    fun setEmailPass(email: String, code: String, password: String, codeType: String) {
        disposables.add(
            authRepository.setEmailPass(email, code, password, codeType)
                .subscribe({ emailSubject.onNext(codeType) }, SetEmailPassDisposable2(this)::invoke)
        )
    }
    
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                BindEmailViewModel(
                    userRepository = RepositoryProvider.userRepository(),
                    authRepository = RepositoryProvider.authRepository(),
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
