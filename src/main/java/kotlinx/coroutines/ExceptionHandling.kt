@file:JvmName("CoroutineExceptionHandlerKt")

package kotlinx.coroutines

import com.google.android.play.core.assetpacks.y0_2
import kotlin.coroutines.CoroutineContext

/**
 * Handles an exception that cannot be delivered to the consumer, e.g. a failure in `launch`.
 * The [CoroutineExceptionHandler] of the context gets it first; without one, or when that
 * handler fails itself, the exception goes to the platform fallback.
 */
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            // A handler that returns normally ends delivery here, so the platform fallback is not
            // called.
            return
        }
    } catch (t: Throwable) {
        var error = exception
        // A handler that rethrows the same exception passes it on as is; otherwise the original is
        // kept as a suppressed exception of the wrapper.
        if (exception !== t) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            wrapped.addSuppressed(exception)
            error = wrapped
        }
        y0_2.x(context, error)
        return
    }
    y0_2.x(context, exception)
}
