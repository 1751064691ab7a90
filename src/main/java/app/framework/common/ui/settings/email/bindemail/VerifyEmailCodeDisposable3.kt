/*
 * Success callback of verifyEmailCode: the freshly fetched User goes onto verifySubject, which
 * accepts Any.
 */
package app.framework.common.ui.settings.email.bindemail

import app.book.model.User

internal class VerifyEmailCodeDisposable3(
    private val viewModel: BindEmailViewModel
) : (User) -> Unit {

    override fun invoke(user: User) {
        viewModel.verifySubject.onNext(user)
    }
}
