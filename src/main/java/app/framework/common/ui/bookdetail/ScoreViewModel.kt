/*
 * Fetches and posts a user's score for a book, and pushes each outcome as a Resource onto a
 * PublishSubject instead of returning it. PublishSubject does not replay items, so observers must
 * subscribe to searchResults or submitResults before searchScore or submitScore runs. One
 * CompositeDisposable holds every subscription and is disposed in onCleared, so requests still
 * pending stop publishing. The nested factory supplies the repository from RepositoryProvider.
 */
package app.framework.common.ui.bookdetail

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner
import com.elritix.data.BookDataRepository
import app.book.model.ScoreInfo
import repository.BookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class ScoreViewModel(repository: BookDataRepository) : ViewModel(), ScoreView.Submitter {
    /**
     * The constructor argument is assigned directly to this field, so BookDataRepository must be a
     * subtype of BookRepository.
     */
    val repository: BookRepository = repository

    val disposables = CompositeDisposable()

    val searchResults = PublishSubject.create<Resource<ScoreInfo>>()

    val submitResults = PublishSubject.create<Resource<String>>()

    fun searchScore(bookId: Int) {
        // Results reach callers only through searchResults; the error is published there too.
        val disposable = repository.getBookScore(bookId)
            .doOnSuccess { searchResults.onNext(Resource(ResourceStatus.Success, it)) }
            .doOnError {
                val code = d0_2.d(it, "it", it)
                val desc = MissionPageCombiner.describeError(it, "desc")
                searchResults.onNext(Resource(ResourceStatus.Error(code, desc), null))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    /** Posts the user's score for the book; the outcome arrives on submitResults. */
    override fun submitScore(bookId: Int, score: Int) {
        disposables.add(
            repository.postBookScore(bookId, score).subscribe({
                submitResults.onNext(Resource(ResourceStatus.Success, ""))
            }, {
                submitResults.onNext(Resource(ResourceStatus.Error(d0_2.d(it, "it", it), MissionPageCombiner.describeError(it, "desc")), null))
            })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts a request for ScoreViewModel or for any of its supertypes.
            // Any other class throws.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ScoreViewModel(RepositoryProvider.bookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
