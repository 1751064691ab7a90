/*
 * Turns an unbind failure into an Error resource with null data and pushes it to the view model's
 * unbindResultSubject, so observers get the failure as a value instead of as a stream error.
 */
package app.framework.common.ui.settings.account

import androidx.appcompat.app.d0_2

import app.framework.common.ui.rewards.MissionPageCombiner

import resource.Resource
import resource.ResourceStatus

internal class UnbindPlatformErrorHandler(private val viewModel: AccountSettingViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Error code and description of the failure
        viewModel.unbindResultSubject.onNext(
            Resource(
                ResourceStatus.Error(d0_2.d(it, "it", it), MissionPageCombiner.describeError(it, "desc")),
                null
            )
        )
    }
}
