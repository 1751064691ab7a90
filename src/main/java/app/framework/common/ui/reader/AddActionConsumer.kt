/*
 * Forwards each add-actions result to the rewards view model's action subject for its subscribers.
 */
package app.framework.common.ui.reader

import app.book.model.ApiError
import resource.Resource

class AddActionConsumer(private val viewModel: RewardsViewModel) : Function1<Resource<ApiError>, Unit> {
    override fun invoke(result: Resource<ApiError>) {
        viewModel.actionSubject.onNext(result)
    }
}
