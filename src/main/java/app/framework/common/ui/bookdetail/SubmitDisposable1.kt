/*
 * Publishes Success with an empty string on the view model's submitResults, whatever ApiError it
 * is given.
 */
package app.framework.common.ui.bookdetail

import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

private class SubmitDisposable1(private val viewModel: ScoreViewModel) : Function1<ApiError, Unit> {
    override fun invoke(it: ApiError) {
        viewModel.submitResults.onNext(Resource(ResourceStatus.Success, ""))
    }

}
