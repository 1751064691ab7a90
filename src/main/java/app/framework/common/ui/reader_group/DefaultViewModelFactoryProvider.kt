/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup: the resolved owner's default factory
 * when it offers one, otherwise the fragment's own default factory.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import group.deny.goodbook.common.config.ErrorMapper

class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * An owner that is not a HasDefaultViewModelProviderFactory fails the safe cast, so the lookup
     * falls through to the fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ErrorMapper.resolveOwner(ownerDelegate) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
