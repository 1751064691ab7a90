/*
 * Holds the reader's book repository and a stream of day timestamps. Each positive value pushed
 * into timeSubject is run through ActionReportFunction, and ActionReportConsumer receives each
 * result.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import model.ReportResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource

class ReaderViewModel : ViewModel() {

    val bookRepository: BookDataRepository =
            RepositoryProvider.bookRepository()

    /**
     * A BehaviorSubject replays the latest report result to each new subscriber.
     */
    val resultSubject = BehaviorSubject.create<Resource<ReportResult>>()

    val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so only values pushed after init subscribes are reported.
     */
    val timeSubject = PublishSubject.create<Int>()

    init {
        // Reports each published timestamp and forwards the result.
        val disposable = timeSubject
            .filter { it > 0 }
            .flatMapSingle { ActionReportFunction(this)(it) }
            .subscribe { ActionReportConsumer(this)(it) }
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposing the report subscription here stops any further report after the model is
        // cleared.
        disposables.clear()
    }

}
