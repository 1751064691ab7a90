/*
 * Success handler for a gift-pack send. It ignores its ApiError argument, publishes the gift's URL
 * as a Success resource, then reloads the gift pack list.
 */
package app.framework.common.ui.gift

import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

class RewardPackSuccessFunction(private val viewModel: RewardViewModel, private val url:String) : (ApiError) -> Unit {
    override fun invoke(error: ApiError) {
        viewModel.rewardPackSubject.onNext(
            Resource(ResourceStatus.Success, url)
        )
        viewModel.getGiftPackInfo()
    }
}
