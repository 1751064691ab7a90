/*
 * Sends a chapter error report on io and posts true to reported on success or false on failure;
 * onCleared clears the pending requests.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Sends a reader's report of a chapter problem or of a selected passage. */
class IssueViewModel : ViewModel() {
    private val repository = RepositoryProvider.issueReportRepository()
    private val disposables = CompositeDisposable()
    val reported = MutableLiveData<Boolean>()

    /**
     * Each call starts its own request, so two quick submits send two reports and post two
     * results.
     */
    fun reportIssue(bookId: Int, chapterId: Int, content: String, type: Int, paragraph: Int, selection: String) {
        disposables.add(
            repository.addChapterError(bookId, chapterId, content, type, paragraph, selection)
                .subscribeOn(Schedulers.io())
                .subscribe({ reported.postValue(true) }, { reported.postValue(false) })
        )
    }

    override fun onCleared() = disposables.clear()
}
