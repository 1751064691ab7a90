/*
 * Turns a failed share info request into an Error resource on the view model's shareInfoSubject,
 * with the code from d0_2.d and the description from MissionPageCombiner.describeError.
 */
package app.framework.common.ui.mine

import androidx.appcompat.app.d0_2
import app.framework.common.ui.rewards.MissionPageCombiner
import resource.Resource
import resource.ResourceStatus

internal class ShareInfoErrorHandler(private val viewModel: AccountCenterViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val subject = viewModel.shareInfoSubject
        val code = d0_2.d(throwable, "it", throwable)
        val desc = MissionPageCombiner.describeError(throwable, "desc")
        subject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
