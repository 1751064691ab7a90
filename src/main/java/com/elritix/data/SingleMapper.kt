/*
 * Adapts a Unit-returning function to an accept callback; every fun0 value, else included, just
 * calls fun1(t).
 */
package com.elritix.data

import pd.g_2

class SingleMapper<T>(private val fun0: Int, private val fun1: (T) -> Unit) : g_2<T> {

    override fun accept(t: T) {
        when (fun0) {
            0 -> fun1(t)
            1 -> fun1(t)
            2 -> fun1(t)
            else -> fun1(t)
        }
    }
}
