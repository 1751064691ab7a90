/*
 * Wraps one function (T) -> R so it can be handed out both through apply, which returns the
 * result, and through accept, which discards it; RecommendCacheSubscriber builds one with fun0 5
 * for the success step of its network refresh.
 */
package com.elritix.data

import pd.g_2
import pd.i_2

class RankAdapterFunction<T, R>(private val fun0: Int, private val fun1: (T) -> R) : g_2<T>, i_2<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T & Any): R {
        // All fourteen numbered cases and else call fun1(t), so fun0 does not affect what apply
        // returns.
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
            10 -> fun1(t) as R
            11 -> fun1(t) as R
            12 -> fun1(t) as R
            13 -> fun1(t) as R
            else -> fun1(t)
        }
    }

    /**
     * accept returns nothing, so whatever fun1 produces is dropped.
     */
    override fun accept(t: T) {
        when (fun0) {
            0 -> fun1(t)
            2 -> fun1(t)
            3 -> fun1(t)
            4 -> fun1(t)
            else -> fun1(t)
        }
    }
}
