/*
 * RxJava Consumer: for case 0 it hands the callback and item to the helper's forward, and any
 * other caseId calls the callback directly.
 */
package app.framework.common.ui.main

import io.reactivex.functions.Consumer

class DelegatingConsumer(
    private val caseId: Int,
    private val callback: (Any) -> Unit
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (caseId) {
            0 -> `RestoreBillViewModel$completeOrderAction$disposable$2`.forward(callback, t)
            else -> callback(t) // Default case, just pass the item
        }
    }
}
