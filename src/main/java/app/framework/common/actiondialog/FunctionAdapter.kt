/*
 * Wraps one Kotlin lambda so RxJava can use it as a Function, a Consumer or a Predicate.
 */
package app.framework.common.actiondialog

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionAdapter(
    val id: Int,
    val f: (Any?) -> Any?
) : Function<Any, Any?>,
    Consumer<Any?>,
    Predicate<Any> {
    override fun apply(t: Any) = f(t)

    override fun accept(t: Any?) {
        f(t)
    }

    override fun test(t: Any): Boolean {
        // If f returns a non-Boolean value, the cast throws ClassCastException.
        return f(t) as Boolean
    }
}
