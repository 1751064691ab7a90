package highlight

import android.view.View

/** One highlighted view (or its id) and the tip shown beside it (a view or a layout). */
class HighlightConfig {
    var highlightView: View? = null
    var viewId = View.NO_ID
    var tipsView: View? = null
    var layoutRes = 0
    val constraints = mutableListOf<HighlightConstraint>()
    var margin = HighlightMargin()

    var view: View? by this::highlightView
    var anchorView: View? by this::highlightView
    var tipView: View? by this::tipsView
    var customView: View? by this::tipsView
    var layoutId: Int by this::layoutRes
    var outMargin: HighlightMargin by this::margin
    var highlightConstraints: List<HighlightConstraint>
        get() = constraints
        set(value) {
            constraints.clear()
            constraints.addAll(value)
        }
}
