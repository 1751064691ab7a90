package app.framework.common.ui.feedback.user

import io.reactivex.functions.Consumer

/** Hands each value to function; kind names the call site only. */
class FeedbackUserConsumer<T>(val kind: Int, val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
