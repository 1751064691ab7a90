package app.framework.common.ui.payment

import io.reactivex.functions.Consumer

/** Hands each value to function; type names the call site only. */
class CaseConsumer<T>(val type: Int, val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
