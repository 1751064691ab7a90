/*
 * RxJava completion action that publishes the (first, second) pair as a Success resource on
 * rewardSubject.
 */
package app.framework.common.ui.gift

import io.reactivex.functions.Action
import resource.Resource
import resource.ResourceStatus

class RewardPostAction(val viewModel : RewardViewModel , val first:Int ,val second:Int):Action{
    override fun run() {
        viewModel.rewardSubject.onNext(Resource(ResourceStatus.Success, Pair(first,second)))
    }
}
