package app.framework.common.ui.wallet

import group.deny.highlight.HighlightBuilder
import io.reactivex.functions.Consumer

/** Shows the balance tip popup over the wallet help icon. */
class BalanceTipFunction(private val fragment: WalletFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        HighlightBuilder(fragment).config(BalanceTipConfigFunction(fragment)).impl.show()
    }
}
