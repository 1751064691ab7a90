/*
 * Pushes each list of ids into the subscribe view model's available-ids subject.
 */
package app.framework.common.ui.reader

class AvailableIdsConsumer(private val viewModel: SubscribeViewModel) : Function1<List<Int>, Unit> {
    override fun invoke(list: List<Int>) {
        viewModel.availableIdsSubject.onNext(list)
    }
}
