/*
 * Supplies the ViewModelStore for a ViewModel lookup by resolving the lazily held owner through
 * ErrorMapper.resolveOwner and reading its store.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import group.deny.goodbook.common.config.ErrorMapper

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ErrorMapper.resolveOwner(ownerDelegate).viewModelStore
}
