package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemRepositoryImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import app.book.model.UserProfile

import repositories.ActionRepository
import repositories.AuthRepository

import resource.Resource

class SettingsViewModel(
    systemRepository: SystemRepositoryImpl,
    authDataRepository: AuthDataRepository
) : ViewModel() {

    /**
     * Held as the ActionRepository interface; the concrete type is needed only by the constructor.
     */
    private val repository: ActionRepository = systemRepository
    private val authRepository: AuthRepository = authDataRepository

    /**
     * BehaviorSubject replays the latest value, so a view that subscribes again gets the last
     * state at once.
     */
    val userInfoSubject = BehaviorSubject.create<Resource<UserProfile>>()
    val messageSubject = BehaviorSubject.create<String>()
    val eventSubject = BehaviorSubject.create<Any>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    class SettingsViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This check is what makes the unchecked cast below hold; any other class throws.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SettingsViewModel(
                    RepositoryProvider.taskRepository(),
                    RepositoryProvider.authRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
