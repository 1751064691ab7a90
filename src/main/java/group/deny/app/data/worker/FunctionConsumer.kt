/*
 * Adapts a Kotlin function to RxJava's Consumer by forwarding each accepted value.
 */
package group.deny.app.data.worker

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val consumer: (t: Any?) -> Unit) : Consumer<Any?> {

    override fun accept(it: Any?) {
        consumer(it)
    }
}
