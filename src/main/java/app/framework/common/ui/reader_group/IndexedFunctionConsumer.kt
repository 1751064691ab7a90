/*
 * Adapts a lambda to g_2 so that accept passes each value to callback. The kind value picks among
 * branches that all behave the same.
 */
package app.framework.common.ui.reader_group

import pd.g_2

// Every kind forwards the value to the callback.
class IndexedFunctionConsumer<T>(val kind: Int, val callback: (T) -> Unit): g_2<T> {

    /**
     * Because accept is an expression body, it returns whatever the chosen branch yields, which is
     * the Unit that callback returns.
     */
    override fun accept(t: T) = when(kind) {
        0 -> {
            callback(t)
        }
        1 -> {
            callback(t)
        }
        2 -> {
            callback(t)
        }
        3 -> {
            callback(t)
        }
        4 -> {
            callback(t)
        }
        5 -> {
            callback(t)
        }
        6 -> {
            callback(t)
        }
        7 -> {
            callback(t)
        }
        8 -> {
            callback(t)
        }
        9 -> {
            callback(t)
        }
        10 -> {
            callback(t)
        }
        11 -> {
            callback(t)
        }
        12 -> {
            callback(t)
        }
        13 -> {
            callback(t)
        }
        14 -> {
            callback(t)
        }
        15 -> {
            callback(t)
        }
        16 -> {
            callback(t)
        }
        else -> {
            // Any kind beyond 0 to 16, negative values included, still calls callback once with t.
            callback(t)
        }
    }

}
