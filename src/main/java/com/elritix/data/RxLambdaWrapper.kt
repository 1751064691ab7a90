/*
 * Adapts one Kotlin function to three interfaces: apply returns its result, accept discards it,
 * and test reads it as a Boolean.
 */
package com.elritix.data

class RxLambdaWrapper(
    val type: Int,
    val function: kotlin.jvm.functions.Function1<Any, *>
) : pd.g_2<Any>, pd.i_2<Any, Any>, pd.k_2<Any> {

    /**
     * A result that is not a Boolean fails this cast and throws.
     */
    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }

    override fun apply(t: Any): Any? {
        return function(t)
    }

    override fun accept(t: Any) {
        when (type) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }
}
