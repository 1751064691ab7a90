/*
 * Wraps refreshBalance in a Completable and ignores the incoming Int; onErrorComplete turns any
 * failure into normal completion.
 */
package app.framework.common.ui.wallet

import io.reactivex.Completable

class WalletViewModelBalanceActionMapper(private val viewModel: WalletViewModel) : (Int) -> Completable {

    override fun invoke(it: Int): Completable {
        return Completable.fromAction { viewModel.repository.refreshBalance() }
                .onErrorComplete()
    }
}
