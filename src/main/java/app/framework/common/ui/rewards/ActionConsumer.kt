/*
 * Adapts a Unit-returning lambda so that accept(t) simply calls action with t.
 */
package app.framework.common.ui.rewards

import pd.g_2

class ActionConsumer<T>(val action: (T) -> Unit) : g_2<T> {
    override fun accept(t: T) = action(t)
}
