/*
 * Loads the user's reading preferences from the preference repository and publishes each load's
 * progress as Resource values through a BehaviorSubject. Construction starts a load, and
 * loadReadingPreferences can be called again to retry. Each call emits Loading, then EmptyState,
 * Success with the items, or Error with the throwable's code and description. Subscriptions are
 * collected so onCleared can dispose them.
 */
package app.framework.common.ui.reading_preference

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.preference.PreferenceDataRepository
import errors.code
import errors.desc
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import model.ReadingPreference
import resource.Resource
import resource.ResourceStatus

class ReadingPreferenceViewModel(private val loadReadingPreferences: PreferenceDataRepository) :
    ViewModel() {

    private val disposables = CompositeDisposable()
    private val userRepository = RepositoryProvider.userRepository()

    /**
     * Replays the latest state, so a result that arrives before the screen subscribes still shows.
     */
    val readingPrefersSubject =
        BehaviorSubject.create<Resource<List<ReadingPreference>>>()

    /**
     * Builds only this view model; any other class throws.
     */
    class ViewModelFactory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ReadingPreferenceViewModel::class.java)) {
                return ReadingPreferenceViewModel(
                    RepositoryProvider.preferenceRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Placed after the subject's declaration, so the subject exists when the first Loading is
     * pushed.
     */
    init {
        loadReadingPreferences()
    }

    fun loadReadingPreferences() {
        readingPrefersSubject.onNext(Resource(ResourceStatus.Loading, null))
        // Read on every call, so a retry uses the current user id.
        val userId = userRepository.getUserId()
        val single = loadReadingPreferences.getPreferences(userId)
        disposables.add(
            single
                .doOnSuccess {
                    if (it.items.isEmpty()) {
                        readingPrefersSubject.onNext(
                            Resource(ResourceStatus.EmptyState, null)
                        )
                    } else {
                        readingPrefersSubject.onNext(
                            Resource(ResourceStatus.Success, it.items)
                        )
                    }

                }
                .doOnError {
                    // Results are handled in the doOn hooks; the empty error consumer below stops
                    // RxJava from sending the error to its global handler.
                    readingPrefersSubject.onNext(
                        Resource(ResourceStatus.Error(it.code, it.desc), null)
                    )
                }
                .subscribe({}, {})
        )
    }

    override fun onCleared() {
        // Disposes a pending request so it pushes no further states.
        disposables.clear()
        super.onCleared()
    }
}
