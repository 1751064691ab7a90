/*
 * Adapts a single (Any?) -> Any? lambda to Rx Consumer, Function and Predicate and to a Play
 * Services OnSuccessListener, so one object fits any of those slots; kind is stored but not read
 * here.
 */
package app.framework.common

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class Function1Wrapper(val kind: Int, val function: (Any?) -> Any?) : Consumer<Any?>, Function<Any, Any?>, Predicate<Any>, OnSuccessListener<Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }

    override fun onSuccess(t: Any?) {
        function(t)
    }

    override fun accept(t: Any?) {
        function(t)
    }

    override fun test(t: Any): Boolean {
        // The lambda must return a Boolean here; any other result throws ClassCastException.
        return function(t) as Boolean
    }
}
