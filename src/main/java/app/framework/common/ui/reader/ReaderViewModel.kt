package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import app.book.model.BookResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class ReaderViewModel : ViewModel() {

    val bookRepository: BookDataRepository =
            RepositoryProvider.bookRepository()

    val resultSubject = BehaviorSubject.create<Resource<BookResult>>()

    val disposables = CompositeDisposable()
    val timeSubject = PublishSubject.create<Int>()

    init {
        // Reports each published timestamp and forwards the result.
        val disposable = timeSubject
            .filter { it > 0 }
            .flatMapSingle { time ->
                bookRepository
                    .actionReport(time)
                    .map { Resource(ResourceStatus.Success, it) }
            }
            .doOnNext { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }

}
