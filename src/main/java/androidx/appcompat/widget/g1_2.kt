package androidx.appcompat.widget

import app.framework.common.ui.history.HistoryFragment

/** Obfuscator leftover: a posted task; kind 6 re-binds the history rows once the list has settled. */
class g1_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as HistoryFragment).getAdapter().notifyDataSetChanged()
        }
    }
}
