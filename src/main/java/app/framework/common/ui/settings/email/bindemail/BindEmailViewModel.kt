package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.c0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import app.book.model.ApiError
import app.book.model.User
import repository.AuthRepository
import repository.UserRepository

class BindEmailViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : q0_2() {

    /**
     * Takes concrete data repositories but exposes them as interfaces.
     */
    val userRepository: UserRepository = userRepository
    val authRepository: AuthRepository = authRepository

    val disposables = io.reactivex.disposables.a_2()
    val userInfoSubject = io.reactivex.subjects.a_2<User>()
    val codeResultSubject = io.reactivex.subjects.a_2<ApiError>()
    /**
     * A PublishSubject, so errors reach only subscribers present when they are emitted.
     */
    val errorSubject = PublishSubject.create<ApiError>()
    val verifySubject = io.reactivex.subjects.a_2<Any>()
    val emailSubject = io.reactivex.subjects.a_2<String>()
    val stateData = c0_2<EmailState>()

    /**
     * User updates from observeUser are forwarded to userInfoSubject; the subscription lives in
     * disposables.
     */
    init {
        // 订阅用户信息并转发给 userInfoSubject
        disposables.b(
            io.reactivex.internal.operators.flowable.f_2(
                userRepository.observeUser(),
                { userInfoSubject.onNext(it) },
                Functions.d,
                Functions.c
            ).f()
        )

        // INPUT_EMAIL is passed to stateData at construction, the step onBackPressed checks for.
        stateData.i(EmailState.INPUT_EMAIL)
    }

    override fun b() {
        disposables.e()
    }

    /**
     * Every call adds another subscription to disposables. The first lambda forwards the result to
     * codeResultSubject; the second turns a failure into an ApiError via ErrorMapper for
     * errorSubject.
     */
    fun sendBindEmailCode(email: String, codeType: String) {
        val request = authRepository.sendEmailCode(email, codeType)
        val withSuccess = io.reactivex.internal.operators.single.d_2(request) { codeResultSubject.onNext(it) }
        val withError = io.reactivex.internal.operators.single.c_2(withSuccess) {
            errorSubject.onNext(ApiError(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc))
        }
        val disposable = io.reactivex.internal.operators.completable.f_2(
            io.reactivex.internal.operators.completable.e_2(withError)
        ).e()
        disposables.b(disposable)
    }
    
    class Factory : t0_2.b_2 {
        /**
         * Accepts BindEmailViewModel or any supertype of it; every other class throws
         * IllegalArgumentException.
         */
        override fun <T : q0_2> a(modelClass: Class<T>): T {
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
