package app.framework.common.ui.reader

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import model.ObserverCount

/**
 * Requests the observer count for the first it available ids and reports the outcome through the
 * view model's subjects.
 */
class ObserverCountFunction(private val viewModel: SubscribeViewModel) : Function1<Int, CompletableSource> {
    override fun invoke(it: Int): CompletableSource {
        val single = viewModel.run {
            // At most it ids are taken, capped at the number of available ids. With 12 ids and a
            // trigger of 10, ids 0 to 9 are sent; with 5 ids and a trigger of 10, all 5 are sent;
            // before any ids arrive, the list is empty and no ids are sent.
            repository.getBatchSubscribeInfo(bookId, (availableIdsSubject.value ?: emptyList<Int>()).take(it).toIntArray())
        }
        val onCount = ObserverCountConsumer(viewModel)
        val onError = ObserverCountErrorConsumer(viewModel)
        // Success and error reach the subjects as side effects, and the count itself is dropped.
        return CompletableOnErrorComplete(
            CompletableFromSingle(
                SingleDoOnError(
                    SingleDoOnSuccess(
                        single,
                        Consumer<ObserverCount> { count -> onCount(count) }
                    ),
                    Consumer<Throwable> { e -> onError(e) }
                )
            ), Functions.alwaysTrue()
        )
    }
}
