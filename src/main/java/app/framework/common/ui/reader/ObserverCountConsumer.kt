/*
 * Publishes each ObserverCount received from the batch-subscribe lookup to the view model's
 * observer-count subject.
 */
package app.framework.common.ui.reader

import model.ObserverCount

class ObserverCountConsumer(private val viewModel: SubscribeViewModel) : Function1<ObserverCount, Unit> {
    override fun invoke(count: ObserverCount) {
        viewModel.observerCountSubject.onNext(count)
    }
}
