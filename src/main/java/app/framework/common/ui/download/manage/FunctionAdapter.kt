package app.framework.common.ui.download.manage

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Exposes a Kotlin function as an Rx mapper, predicate and consumer.
 * Every [kind] forwards to [function].
 */
class FunctionAdapter(val kind: Int, val function: Function1<Any?, Any?>) : Function<Any, Any>,
    Predicate<Any>, Consumer<Any> {

    /**
     * Throws ClassCastException unless the function returns a Boolean; a null result also fails
     * this cast.
     */
    override fun test(t: Any) = function(t) as Boolean

    override fun apply(t: Any) = function(t) as Any

    override fun accept(t: Any) {
        function(t)
    }
}
