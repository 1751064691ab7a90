/*
 * Converts a failure into an ApiError and pushes its code and description as a pair to the
 * subscribe view model's error subject.
 */
package app.framework.common.ui.reader

import group.deny.goodbook.common.config.ErrorMapper

class ObserverCountErrorConsumer(private val viewModel: SubscribeViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errorSubject.onNext(
            Pair(
                ErrorMapper.toApiError(e).code,
                ErrorMapper.toApiError(e).desc
            )
        )
    }
}
