/*
 * Adapts a Deferred to a b_2 future by attaching a completion handler that feeds the Deferred's
 * outcome into an a_2 completer linked to that future. The completer and future are set up first,
 * because the handler can run as soon as it is attached. If attaching throws, the exception is
 * wrapped in a Failure and stored straight into the future's delegate.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.AbstractResolvableFuture
import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(): androidx.concurrent.futures.b_2<T> {
    val completer = androidx.concurrent.futures.a_2<T>()
    val future = androidx.concurrent.futures.b_2<T>(completer)
    completer.b = future
    completer.a = a_2::class.java
    try {
        // With a null cause, the completed value goes to completer.e; any other cause goes to
        // completer.f.
        invokeOnCompletion { cause ->
            if (cause == null) {
                try {
                    completer.e(getCompleted());
                } catch (exception: IllegalStateException) {
                    // Only the cause of the IllegalStateException is passed on, not the exception
                    // itself.
                    completer.f(exception.cause);
                }
            } else {
                completer.f(cause);
            }
        };
        completer.a = "Deferred.asListenableFuture"
    } catch (e: Exception) {
        // Fail the future with the exception thrown while attaching the completer.
        val delegate = future.b
        val failure = AbstractResolvableFuture.Failure(e)
        // AbstractResolvableFuture.b runs on the delegate only when this call returns true.
        if (AbstractResolvableFuture.f.b(delegate, null, failure)) {
            AbstractResolvableFuture.b(delegate)
        }
    }
    return future
}
