package androidx.room

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that holds [continuation] and a reference count.
 */
class TransactionElement(
    @JvmField
    val continuation: kotlin.coroutines.d_2,
) : CoroutineContext.Element {
    /**
     * Reference count of this element, starting at zero.
     */
    @JvmField
    val referenceCount = AtomicInteger(0)

    /**
     * The [CoroutineContext.Key] of the element. Used by [CoroutineContext] to retrieve elements
     * of this type.
     */
    override val key: CoroutineContext.Key<TransactionElement>
        get() = Key

    /**
     * The [CoroutineContext.Key] of the [TransactionElement] element.
     */
    companion object Key : CoroutineContext.Key<TransactionElement>
}
