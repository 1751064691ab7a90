package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Context element that serves as its own key.
 */
internal object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {

    /**
     * Returning itself lets context[UndispatchedMarker] find this element through its own object.
     */
    override val key: CoroutineContext.Key<*> get() = this
}
