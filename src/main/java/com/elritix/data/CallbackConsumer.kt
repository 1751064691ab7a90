/*
 * Invokes the wrapped function with whatever accept receives; kind does not change which call
 * runs.
 */
package com.elritix.data

class CallbackConsumer(val kind: Int, val function: Function1<*, *>) : pd.g_2<Any?> {
    override fun accept(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = function as (Any?) -> Any?
        when (kind) { 0 -> callback(t)
1 -> callback(t)
2 -> callback(t)
3 -> callback(t)
else -> callback(t) }
    }
}
