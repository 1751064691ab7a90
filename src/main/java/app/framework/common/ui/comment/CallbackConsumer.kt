/*
 * Wraps a function so it can be passed as a g_2; accept calls it with the argument, whatever the
 * kind.
 */
package app.framework.common.ui.comment

import pd.g_2

class CallbackConsumer(private val kind: Int, private val function: (Any?) -> Unit) : g_2<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
