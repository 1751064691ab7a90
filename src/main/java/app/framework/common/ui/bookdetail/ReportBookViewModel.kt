/*
 * Turns report requests into Resource values on two PublishSubjects. reportBook and reportComment
 * call the repository and keep the server's message. send maps that message to Success, maps any
 * failure through ErrorMapper to Error, and pushes the result to the subject for that kind of
 * report. PublishSubjects do not replay, so a screen must subscribe before sending to see the
 * result.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookReportDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/** Sends book content and comment reports; each result carries the server's message. */
class ReportBookViewModel(private val repository: BookReportDataRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val reportResult = PublishSubject.create<Resource<String>>()
    val reportCommentResult = PublishSubject.create<Resource<String>>()

    fun reportBook(bookId: Int, type: String) {
        disposables.add(send(repository.reportBookContent(bookId, 0, type).map { it.message }, reportResult))
    }

    fun reportComment(commentId: Int, type: Int) {
        disposables.add(send(repository.reportComment(commentId, type).map { it.message }, reportCommentResult))
    }

    /**
     * onErrorReturn keeps failures from reaching subscribe, which has no error handler. A failure
     * becomes Error(code, desc) on the same subject.
     */
    private fun send(request: io.reactivex.Single<String>, result: PublishSubject<Resource<String>>) =
        request.map { Resource(ResourceStatus.Success, it) }
            .onErrorReturn { ErrorMapper.fromThrowable(it).let { e -> Resource(ResourceStatus.Error(e.code, e.desc)) } }
            .subscribe { it -> result.onNext(it) }

    /**
     * Disposing drops results still in flight; the subjects themselves are not completed.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReportBookViewModel(RepositoryProvider.bookReportRepository()) as T
    }
}
