/*
 * Hands each accepted value to function; type 0 and every other type take the same path.
 */
package app.framework.common.ui.payment

import pd.g_2

class SwitchFunctionConsumer(val type: Int, val function: (Any?) -> Unit) : g_2<Any?> {
    override fun accept(it: Any?) {
        when (type) {
            0 -> function(it)
            else -> {
                function(it)
            }
        }
    }
}
