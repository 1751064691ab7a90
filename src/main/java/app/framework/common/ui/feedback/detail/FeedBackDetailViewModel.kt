/*
 * Starts loading the feedback thread for one feedback id as soon as the view model is built. The
 * outcome goes to a BehaviorSubject, so an observer that subscribes later still gets the latest
 * state. The repository result is turned into an Empty, Success or Error Resource, and each
 * subscription is tracked so onCleared can dispose it. Factory supplies the repository and the id.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.book.model.FeedbackItem
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

class FeedBackDetailViewModel(
    repository: UserDataRepository,
    private val feedbackId:Int
) : ViewModel() {
    private val repository: UserRepository = repository

    private val disposables = CompositeDisposable()

    val feedListSubject =
        BehaviorSubject.create<Resource<List<FeedbackItem>>>()

    init {
        requestFeedListList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Can be called again to refresh. Each call adds a new subscription, and its result replaces
     * the subject's current value when it arrives.
     */
    fun requestFeedListList() {
        val disposable = repository.feedbackList(feedbackId)
            .map {
                // An empty list is reported as Empty with no data, not as Success.
                if (it.isEmpty()) {
                    Resource(ResourceStatus.Empty, null)
                } else {
                    Resource(ResourceStatus.Success, it)
                }
            }
            .onErrorReturn {
                // Errors are turned into an Error value with code 0 and the message, or an empty
                // string if there is none. The subject therefore never receives onError.
                Resource(ResourceStatus.Error(0, it.message ?: ""), null)
            }
            .doOnSuccess {
                // After onErrorReturn every outcome reaches this point, so success, empty and
                // error values are all published.
                feedListSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    class Factory(private val feedbackId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java))
                return FeedBackDetailViewModel(
                    RepositoryProvider.userRepository(),
                    feedbackId
                ) as T

            // Any class that is not assignable from FeedBackDetailViewModel is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
