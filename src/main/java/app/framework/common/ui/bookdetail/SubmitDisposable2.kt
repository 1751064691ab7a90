/*
 * Turns a Throwable into an Error Resource with no data on the view model's submitResults. The
 * code comes from d0_2.d and the description from MissionPageCombiner.describeError.
 */
package app.framework.common.ui.bookdetail

import androidx.appcompat.app.d0_2
import app.framework.common.ui.rewards.MissionPageCombiner
import resource.Resource
import resource.ResourceStatus

private class SubmitDisposable2(private val viewModel: ScoreViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        val code = d0_2.d(it, "it", it)
        val desc = MissionPageCombiner.describeError(it, "desc")
        viewModel.submitResults.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
