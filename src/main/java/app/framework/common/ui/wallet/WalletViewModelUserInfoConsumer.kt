/*
 * Forwards each User to userInfoSubject, which WalletFragment observes to fill its balance labels.
 */
package app.framework.common.ui.wallet

import app.book.model.User

class WalletViewModelUserInfoConsumer(private val viewModel: WalletViewModel) : (User) -> Unit {

    override fun invoke(it: User) {
        viewModel.userInfoSubject.onNext(it)
    }
}
