/*
 * Each call builds a fresh HighlightConfig anchored to the fragment's ivWalletHelp view, using the
 * pop_wallet_balance_tips_top layout and a negative margin converted with toPixel.
 */
package app.framework.common.ui.wallet

import com.joynovel.app.R
import group.deny.goodbook.common.config.toPixel
import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin

/** Builds the balance tip popup anchored to the wallet help icon. */
class BalanceTipConfigFunction(private val fragment: WalletFragment) : Function0<HighlightConfig> {

    override fun invoke(): HighlightConfig {
        return HighlightConfig().apply {
            anchorView = fragment.mBinding.ivWalletHelp
            layoutRes = R.layout.pop_wallet_balance_tips_top
            val list = HighlightConstraint.AboveAnchor.plus(HighlightConstraint.AlignAnchor)
            // Clearing first leaves only the two constraints built above, dropping any the new
            // config starts with.
            constraints.clear()
            constraints.addAll(list)
            margin = HighlightMargin(marginHorizontal = (-5).toPixel(), marginVertical = (-7).toPixel())
        }
    }
}
