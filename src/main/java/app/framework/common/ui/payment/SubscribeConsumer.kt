/*
 * Implements g_2 by handing each accepted value, null included, to function; type is stored but
 * unused.
 */
package app.framework.common.ui.payment

import pd.g_2

class SubscribeConsumer(val type: Int, val function: (Any?) -> Unit) : g_2<Any?> {
    override fun accept(it: Any?) {
        when (type) {
            // Every type calls function directly.
            else -> function(it)
        }
    }

}
