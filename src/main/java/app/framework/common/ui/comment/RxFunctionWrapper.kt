/*
 * Lets one function serve as an i_2, k_2 or g_2, with a single kind number choosing how apply
 * treats the result. apply returns the function's result cast to the type listed for that kind,
 * and kind 19 passes it through uncast. test casts the result to Boolean for every kind. accept
 * discards the result for every kind.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.payment.CompleteOrder
import app.bookstore.model.SearchHotBook
import pd.g_2
import pd.i_2
import pd.k_2
import resource.Resource
import io.reactivex.CompletableSource
import io.reactivex.SingleSource

class RxFunctionWrapper(private val kind: Int, private val function: (Any?) -> Any?) : i_2<Any, Any?>, k_2<Any>, g_2<Any> {
    override fun apply(t: Any): Any? {
        when (kind) {
            // A result of another type, or null, throws at the cast; unlisted kinds such as 6, 9,
            // 10 and 16 expect CompletableSource.
            0 -> return function(t) as Resource<*>
            1 -> return function(t) as Resource<*>
            2 -> return function(t) as Resource<*>
            3 -> return function(t) as Resource<*>
            4 -> return function(t) as Resource<*>
            5 -> return function(t) as Resource<*>
            7 -> return function(t) as Resource<*>
            8 -> return function(t) as CompleteOrder
            11 -> return function(t) as Resource<*>
            12 -> return function(t) as SingleSource<*>
            13 -> return function(t) as Resource<*>
            14 -> return function(t) as CompletableSource
            15 -> return function(t) as List<*>
            17 -> return function(t) as List<*>
            18 -> return function(t) as SearchHotBook
            19 -> return function(t)
            else -> {
                return function(t) as CompletableSource
            }
        }
    }

    /**
     * A null or non-Boolean result throws at the cast, and the branches for 6 and 10 behave like
     * the default.
     */
    override fun test(t: Any): Boolean {
         when (kind) {
            6 -> return function(t) as Boolean
            10 -> {
                 return function(t) as Boolean
            }
            else -> return function(t) as Boolean
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            // The result is ignored, so accept works with a function of any return type.
            0 -> function(t)
             else -> {
                function(t)
            }
        }
    }
}
