/*
 * Error handler for a gift-pack send. It derives a code and a description from the throwable and
 * publishes them as an Error resource with null data on the view model's rewardPackSubject.
 */
package app.framework.common.ui.gift

import androidx.appcompat.app.d0_2
import app.framework.common.ui.rewards.MissionPageCombiner
import resource.Resource
import resource.ResourceStatus

class RewardPackErrorFunction(private val viewModel: RewardViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val code = d0_2.d(it, "it", it)
        val desc = MissionPageCombiner.describeError(it, "desc")
        viewModel.rewardPackSubject.onNext(
            Resource(ResourceStatus.Error(code, desc), null)
        )
    }
}
