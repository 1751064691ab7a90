/*
 * Builds a highlight config that anchors the given tips view to the fragment's limit-time view.
 */
package app.framework.common.ui.reader_group

import android.view.View
import highlight.HighlightConfig
import highlight.HighlightConstraint

class LimitTipsConfigFactory(
    private val fragment: WelvaNoFragment,
    private val view: View
) : () -> HighlightConfig {
    override fun invoke(): HighlightConfig {
        return HighlightConfig().apply {
            highlightView = fragment.mBinding.limitTime
            tipsView = this@LimitTipsConfigFactory.view
            val list = HighlightConstraint.Top.plus(HighlightConstraint.AlignEnd)
            // Clearing first leaves only the Top and AlignEnd constraints in the list, with no
            // earlier defaults.
            constraints.clear()
            constraints.addAll(list)
        }
    }
}
