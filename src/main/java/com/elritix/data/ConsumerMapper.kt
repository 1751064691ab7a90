/*
 * Wraps one function (T) -> R behind two methods: apply, which returns its result, and accept,
 * which discards it, so the same lambda fits either interface.
 */
package com.elritix.data

import pd.g_2
import pd.i_2

class ConsumerMapper<T, R>(private val fun0: Int, private val fun1: (T) -> R) : g_2<T>, i_2<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        return when (fun0) {
            0 -> fun1(t) as R
            1 -> fun1(t) as R
            2 -> fun1(t) as R
            3 -> fun1(t) as R
            4 -> fun1(t) as R
            5 -> fun1(t) as R
            6 -> fun1(t) as R
            7 -> fun1(t) as R
            8 -> fun1(t) as R
            9 -> fun1(t) as R
            else -> fun1(t)
        }
    }

    /**
     * Runs fun1 for its side effects only. Unlike apply, t keeps the declared type T without the
     * non-null bound, and every fun0 value takes the same path.
     */
    override fun accept(t: T) {
        when (fun0) {
            0 -> fun1(t)
            1 -> fun1(t)
            2 -> fun1(t)
            3 -> fun1(t)
            4 -> fun1(t)
            else -> fun1(t)
        }
    }
}
