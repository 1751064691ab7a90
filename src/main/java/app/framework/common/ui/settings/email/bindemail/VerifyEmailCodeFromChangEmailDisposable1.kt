/*
 * Pushes an ApiError onto verifySubject, so that subject's values may be ApiError as well as User.
 */
package app.framework.common.ui.settings.email.bindemail

import app.book.model.ApiError

internal class VerifyEmailCodeFromChangEmailDisposable1(
    private val viewModel: BindEmailViewModel
) : (ApiError) -> Unit {

    override fun invoke(it: ApiError) {
        viewModel.verifySubject.onNext(it)
    }
}
