/*
 * Adapts a function to an accept callback that runs it for its side effects and drops its result;
 * every fun0 value takes the same path.
 */
package com.elritix.data

import pd.g_2

class ListMapper <T, R>(private val fun0: Int, private val fun1: (T) -> R) : g_2<T> {

    override fun accept(t: T) {
        when (fun0) {
            0 -> fun1(t)
            2 -> fun1(t)
            3 -> fun1(t)
            4 -> fun1(t)
            5 -> fun1(t)
            6 -> fun1(t)
            else -> fun1(t)
        }
    }
}
