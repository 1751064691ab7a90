/*
 * Lets a balance action through only when sessionState is positive; the Int argument is never
 * read.
 */
package app.framework.common.ui.wallet

import app.framework.common.injection.RepositoryProvider

class WalletViewModelBalanceActionPredicate(private val viewModel: WalletViewModel) : (Int) -> Boolean {

    override fun invoke(it: Int): Boolean {
        return RepositoryProvider.sessionState > 0
    }
}
