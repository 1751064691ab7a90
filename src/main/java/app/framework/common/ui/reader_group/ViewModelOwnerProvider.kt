/*
 * Wraps a function that produces the ViewModelStoreOwner and calls it again on every invoke,
 * without caching the result.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
