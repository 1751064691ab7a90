/*
 * Adapts one lambda to two roles: apply returns the callback's result, while accept calls it and
 * discards the result.
 */
package app.framework.common.ui.rewards

import pd.g_2
import pd.i_2

class CallbackConsumer<T : Any, R : Any>(val callback: (T) -> R) : i_2<T, R>, g_2<T> {
    override fun apply(t: T): R = callback(t)
    override fun accept(t: T) {
        callback(t)
    }
}
