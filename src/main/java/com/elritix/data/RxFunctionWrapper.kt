/*
 * Adapts one Kotlin function to the two interfaces it implements: apply returns the function's
 * result and accept calls it and drops the result. Each type value makes the same call, so type
 * does not change what happens.
 */
package com.elritix.data

class RxFunctionWrapper(
    val type: Int,
    val function: kotlin.jvm.functions.Function1<Any, *>
) : pd.i_2<Any, Any>, pd.g_2<Any> {

    override fun apply(t: Any): Any? {
        return when (type) {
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

    override fun accept(t: Any) {
        when (type) {
            1 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }

    }
}
