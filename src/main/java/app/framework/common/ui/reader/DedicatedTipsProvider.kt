/*
 * Builds the highlight config that shows the dedicated premium tips popup, anchored above the
 * subscribe tips view and centred on it.
 */
package app.framework.common.ui.reader

import com.joynovel.app.R
import util.DensityUtils
import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin

class DedicatedTipsProvider : Function0<HighlightConfig> {
    override fun invoke(): HighlightConfig = HighlightConfig().apply {
        viewId = R.id.subscribe_dedicated_tips
        layoutId = R.layout.pop_dedicate_premium_tips_top
        constraints.apply {
            // Clearing first removes any constraints already present, so only Top and Center
            // apply.
            clear()
            addAll(HighlightConstraint.Top.plus(HighlightConstraint.Center))
        }
        // The offsets are given in dp and converted to pixels before use.
        margin = HighlightMargin(0, DensityUtils.dpToPx(-14), DensityUtils.dpToPx(2), 3)
    }
}
