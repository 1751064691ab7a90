/*
 * Lets one object stand in for three single-method interfaces at once: apply returns function(t),
 * accept calls it and drops the result, and test casts that result to Boolean. Every alias
 * declared below names this same class, so choosing an alias changes no behaviour.
 */
package com.elritix.data

/** R8 lambda groups of the data repositories: whatever the kind, each runs its function as mapper, consumer or predicate. */
class RxBridgeWrapper<T, R : Any>(val kind: Int, val function: (T) -> R) : pd.i_2<T, R>, pd.g_2<T>, pd.k_2<T> {
    override fun apply(t: T & Any): R = function(t)

    override fun accept(t: T & Any) {
        function(t)
    }

    /**
     * The function must return a Boolean here; any other result makes the cast throw
     * ClassCastException.
     */
    override fun test(t: T & Any): Boolean = function(t) as Boolean
}

typealias RxTransformWrapper<T, R> = RxBridgeWrapper<T, R>
typealias RxAdapterWrapper<T, R> = RxBridgeWrapper<T, R>
typealias RxInvokerWrapper<T, R> = RxBridgeWrapper<T, R>
typealias RxHandlerWrapper<T, R> = RxBridgeWrapper<T, R>
typealias RxOperatorWrapper<T, R> = RxBridgeWrapper<T, R>
typealias RxMapperWrapper<T, R> = RxBridgeWrapper<T, R>
typealias InvokeWrapper<T, R> = RxBridgeWrapper<T, R>
typealias MapWrapper<T, R> = RxBridgeWrapper<T, R>
typealias HandlerWrapper<T, R> = RxBridgeWrapper<T, R>
typealias FunctionWrapper<T, R> = RxBridgeWrapper<T, R>
typealias CallbackAdapter<T, R> = RxBridgeWrapper<T, R>
