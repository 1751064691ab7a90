package app.framework.common.ui.web

import io.reactivex.functions.Consumer

class SwitchConsumer(val juge: Int, val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        // Every branch, including unknown juge values, passes the emitted item to function
        // unchanged.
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
