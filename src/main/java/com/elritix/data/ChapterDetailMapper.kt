/*
 * Wraps a function (T) -> R behind an apply method, so a Kotlin lambda can be passed where the
 * implemented interface is expected; apply takes only non-null t.
 */
package com.elritix.data

import pd.i_2

class ChapterDetailMapper<T, R>(private val fun0: Int, private val fun1: (T) -> R) : i_2<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        // Each branch, else included, calls fun1(t), so fun0 does not change the result.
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
}
