/*
 * Success handler for a ticket vote. It wraps the returned VoteTicketResult in a Success resource
 * and publishes it on voteSubject.
 */
package app.framework.common.ui.gift

import model.VoteTicketResult
import resource.Resource
import resource.ResourceStatus

class VoteTicketSuccessFunction(private val voteNum: Int, private val viewModel: RewardViewModel) : Function1<VoteTicketResult, Unit> {
    override fun invoke(result: VoteTicketResult) {
        viewModel.voteSubject.onNext(Resource(ResourceStatus.Success, result))
    }
}
