/*
 * Error handler for a ticket vote. It derives a code and a description from the throwable and
 * publishes an Error resource with null data on voteSubject.
 */
package app.framework.common.ui.gift

import androidx.appcompat.app.d0_2
import app.framework.common.ui.rewards.MissionPageCombiner
import resource.Resource
import resource.ResourceStatus

class VoteTicketErrorFunction(private val viewModel: RewardViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val code = d0_2.d(error, "it", error)
        val desc = MissionPageCombiner.describeError(error, "desc")
        viewModel.voteSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
