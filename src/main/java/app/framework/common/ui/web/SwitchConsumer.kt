/*
 * Wraps a function as an RxJava Consumer; whatever value juge holds, whether WEB, NOTIF or any
 * other, accept passes each item straight to function.
 */
package app.framework.common.ui.web

import io.reactivex.functions.Consumer

class SwitchConsumer<T>(val juge: Int, val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        when (juge) {
            WEB -> {
                function.invoke(t)
            }
            NOTIF -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }

    companion object {
        const val WEB = 0
        const val NOTIF = 1
    }
}
