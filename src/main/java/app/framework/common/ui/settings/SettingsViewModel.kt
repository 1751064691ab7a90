/*
 * A settings view model that turns repository results into values on subjects the screen observes.
 * Each request subscribes once and adds its subscription to one CompositeDisposable, which is
 * cleared when the view model is. Errors are mapped into Error resources instead of ending the
 * stream.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemRepositoryImpl

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import app.book.model.UserProfile
import com.elritix.data.network.model.AppVersionNewModel
import group.deny.goodbook.common.config.ErrorMapper
import java.io.File

import repository.SystemRepository
import repository.AuthRepository

import resource.Resource
import resource.ResourceStatus

class SettingsViewModel(
    systemRepository: SystemRepositoryImpl,
    authDataRepository: AuthDataRepository
) : ViewModel() {

    /**
     * Held as the SystemRepository interface; the concrete type is needed only by the constructor.
     */
    private val repository: SystemRepository = systemRepository
    private val authRepository = authDataRepository

    /**
     * BehaviorSubjects replay their latest value, so an observer that subscribes after a result
     * was published still receives it.
     */
    val userInfoSubject = BehaviorSubject.create<Resource<UserProfile>>()
    val messageSubject = BehaviorSubject.create<String>()
    val eventSubject = BehaviorSubject.create<Any>()

    private val disposables = CompositeDisposable()

    /** The server's latest version, as a Resource for VersionAction. */
    fun requestUpdate() {
        // The version model is reduced to a UserProfile whose second value is 1 when forceUpdate
        // is set and 0 otherwise. Failures become an Error resource built from ErrorMapper's code
        // and description. No subscribeOn is applied here.
        disposables.add(
            repository.checkUpdateNew()
                .map { (it as AppVersionNewModel).run { UserProfile(versionCode, if (forceUpdate) 1 else 0) } }
                .map(UserUpdateMapper::invoke)
                .onErrorReturn { Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc)) }
                .subscribe(UpdateResultConsumer(this)::invoke)
        )
    }

    /** Sums the files under dir (0 for null) and publishes the size as text. */
    fun requestImageCache(dir: File?) {
        // For a directory holding files of 100 and 250 bytes, the sum is 350L. A null dir yields
        // 0L. The walk runs on the io scheduler, off the calling thread.
        disposables.add(
            Single.fromCallable { dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L }
                .map(ImageCacheSizeMapper::invoke)
                .subscribeOn(Schedulers.io())
                .subscribe(ImageCacheSizeConsumer(this)::invoke)
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Clearing disposes any pending requests, so their consumers, which hold this view model,
        // are not called afterwards.
        disposables.clear()
    }

    class SettingsViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SettingsViewModel or a supertype is accepted. Any other class throws.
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
