/*
 * Reports a failed login-code send by emitting ErrorMapper's code and description as an ApiError
 * on the view model's loginEvents stream.
 */
package app.framework.common.ui.login.email

import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.ApiError

internal class SendLoginEmailErrorHandler(private val viewModel: EmailLoginViewModel) : (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
        viewModel.loginEvents.onNext(ApiError(ErrorMapper.fromThrowable(thr).code, ErrorMapper.fromThrowable(thr).desc))
    }
}
