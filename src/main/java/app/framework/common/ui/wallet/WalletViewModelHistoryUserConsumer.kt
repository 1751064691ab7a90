/*
 * Forwards each received list of users unchanged to the view model's historySubject.
 */
package app.framework.common.ui.wallet

import app.book.model.User

class WalletViewModelHistoryUserConsumer(private val viewModel: WalletViewModel) : (List<User>) -> Unit {

    override fun invoke(it: List<User>) {
        viewModel.historySubject.onNext(it)
    }
}
