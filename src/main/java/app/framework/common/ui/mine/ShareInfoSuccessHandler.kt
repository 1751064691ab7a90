/*
 * Wraps a loaded ShareInfo in a Success resource and publishes it on the view model's
 * shareInfoSubject.
 */
package app.framework.common.ui.mine

import app.book.model.ShareInfo
import resource.Resource
import resource.ResourceStatus

internal class ShareInfoSuccessHandler(private val viewModel: AccountCenterViewModel) : (ShareInfo) -> Unit {

    override fun invoke(shareInfo: ShareInfo) {
        viewModel.shareInfoSubject.onNext(Resource(ResourceStatus.Success, shareInfo))
    }
}
