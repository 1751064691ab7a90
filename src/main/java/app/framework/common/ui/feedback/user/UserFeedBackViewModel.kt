/*
 * Fetches pages of the user's feedback from UserRepository and publishes each result, tagged with
 * its offset, on a PublishSubject; results sent while nobody is subscribed are lost.
 */
package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.network.model.UserFeedModel
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

/** The user's own feedbacks, a page at a time: offset 0 starts over, a larger one appends. */
class UserFeedBackViewModel(private val repository: UserRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** Carries the offset the page was asked for, so the view knows whether to replace or append. */
    val feedbackSubject = PublishSubject.create<Pair<Int, Resource<List<UserFeedModel>>>>()

    fun requestFeedbacks(offset: Int) {
        // Each call adds its own subscription without cancelling earlier ones; all are disposed in
        // onCleared.
        disposables.add(repository.myFeedbackList(offset, PAGE_SIZE).subscribe({
            // With PAGE_SIZE 20: 0 items at offset 0 is EmptyState, 0 items at offset 20 is
            // Completed, 12 items is Completed, and 20 items is Success, meaning another page may
            // exist.
            val status = when {
                it.isEmpty() && offset == 0 -> ResourceStatus.EmptyState
                it.size < PAGE_SIZE -> ResourceStatus.Completed
                else -> ResourceStatus.Success
            }
            feedbackSubject.onNext(offset to Resource(status, it))
        }) {
            // A failure becomes an Error carrying the mapped code and description, still paired
            // with its offset.
            val error = ErrorMapper.parseError(it)
            feedbackSubject.onNext(offset to Resource(ResourceStatus.Error(error.code, error.desc)))
        })
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserFeedBackViewModel(RepositoryProvider.userRepository()) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
