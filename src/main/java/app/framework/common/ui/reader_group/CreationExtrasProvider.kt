/*
 * Lazily supplies CreationExtras for a ViewModel lookup, trying three sources in order.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import group.deny.goodbook.common.config.ErrorMapper

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The caller's producer wins when one is given; otherwise the resolved owner's default extras,
     * if the owner has a default factory; otherwise CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ErrorMapper.resolveOwner(ownerDelegate) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
