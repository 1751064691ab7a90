/*
 * Adapts a lambda so that accept(t) runs action with each item.
 */
package app.framework.common.ui.rewards

import pd.g_2

class SwitchingConsumer<T>(val kind: Int, val action: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> action(t)
            else -> action(t)
        }
    }
}
