/*
 * Maps any thrown error through ErrorMapper into an ApiError with its code and description, and
 * emits it on the view model's loginEvents stream.
 */
package app.framework.common.ui.login.email

import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.ApiError

internal class EmailCodeLoginErrorHandler(private val viewModel: EmailLoginViewModel) :
    (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
        viewModel.loginEvents.onNext(
            ApiError(
                ErrorMapper.fromThrowable(thr).code,
                ErrorMapper.fromThrowable(thr).desc
            )
        )
    }
}
