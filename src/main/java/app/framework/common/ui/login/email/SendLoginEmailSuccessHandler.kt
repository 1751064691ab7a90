/*
 * Forwards a successful send's ApiError unchanged to loginResult, and the fragment reacts to that
 * by opening the code screen.
 */
package app.framework.common.ui.login.email

import app.book.model.ApiError

internal class SendLoginEmailSuccessHandler(private val viewModel: EmailLoginViewModel) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        viewModel.loginResult.onNext(it)
    }
}
