/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state differs from the last one reported.
 */
package app.framework.common.ui.comment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Reports an app bar's moves as a change between expanded, collapsed and in between (idle). */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starts as IDLE, so an app bar that begins part-way reports nothing until it reaches an edge.
     */
    private var current = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // abs makes the sign of the offset irrelevant; e.g. with a range of 300, -300 is
            // collapsed and -120 is idle.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
