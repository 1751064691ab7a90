package app.framework.common.ui.download.manage

import reactive.ItemConsumer
import reactive.ItemMapper
import reactive.ItemPredicate

/**
 * Exposes a Kotlin function as an Rx mapper, predicate and consumer.
 * Every [kind] forwards to [function].
 */
class FunctionAdapter(val kind: Int, val function: Function1<Any?, Any?>) : ItemMapper<Any?, Any?>,
    ItemPredicate<Any?>, ItemConsumer<Any?> {

    /**
     * Throws ClassCastException unless the function returns a Boolean; a null result also fails
     * this cast.
     */
    override fun test(t: Any?) = function(t) as Boolean

    override fun apply(t: Any?) = function(t)

    override fun accept(t: Any?) {
        function(t)
    }
}
