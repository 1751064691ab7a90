/*
 * Holds the profile screen's streams. userSubject replays the latest user from the repository.
 * Values pushed into avatarFile and nicknameSubject start an upload or a nickname update through
 * the network API on the io scheduler. The results end in uploadSubject or pageStateSubject, and
 * each failure becomes PageState.Error through ErrorMapper. All subscriptions, including the three
 * made at construction, sit in one CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.User
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.network
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** What the profile screen shows of an update: done, or the server's error. */
sealed class PageState {
    object Updated : PageState()
    /**
     * code and message come from the code and desc that ErrorMapper resolves.
     */
    data class Error(val code: Int, val message: String) : PageState()
}

/** The signed-in user's profile: nickname, avatar upload, signing out to a guest account. */
class ProfileViewModel(
    private val userRepository: UserDataRepository,
    private val authRepository: AuthDataRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val userSubject = BehaviorSubject.create<User>()

    /** Asks the screen to open the photo picker. */
    val pickSubject = PublishSubject.create<Unit>()

    /** A cropped avatar to upload. */
    val avatarFile = PublishSubject.create<File>()

    /** A new nickname to save. */
    val nicknameSubject = PublishSubject.create<String>()

    /** An upload started. */
    val cropSubject = PublishSubject.create<File>()

    /** An upload ended, done or not. */
    val uploadSubject = PublishSubject.create<Boolean>()

    val pageStateSubject = PublishSubject.create<PageState>()

    init {
        // Errors from observeUser are dropped and never reach pageStateSubject.
        disposables.add(userRepository.observeUser().subscribe({ userSubject.onNext(it) }, {}))
        disposables.add(avatarFile.subscribe { uploadAvatar(it) })
        disposables.add(nicknameSubject.subscribe { updateNickname(it) })
    }

    fun updateUserInfo() {
        // This only starts a fetch; its success and failure are both discarded here.
        disposables.add(userRepository.fetchUser().subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /**
     * flatMap runs fetchUser only after setNickname succeeds, so Updated means both calls
     * succeeded; a failure in either call goes to error.
     */
    fun updateNickname(nickname: String) {
        disposables.add(
            RepositoryProvider.store.network.api.setNickname(nickname).network()
                .subscribeOn(Schedulers.io())
                .flatMap { userRepository.fetchUser() }
                .subscribe({ pageStateSubject.onNext(PageState.Updated) }, { error(it) })
        )
    }

    fun triggerPickImage() = pickSubject.onNext(Unit)

    private fun uploadAvatar(file: File) {
        // cropSubject fires before the request and uploadSubject after it ends, so each finished
        // upload is bracketed by one of each.
        cropSubject.onNext(file)
        val part = MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/*".toMediaType()))
        disposables.add(
            RepositoryProvider.store.network.api.uploadAvatar(part).network()
                .subscribeOn(Schedulers.io())
                .subscribe({ uploadSubject.onNext(true) }, {
                    // On failure the Error state goes out before uploadSubject reports false.
                    error(it)
                    uploadSubject.onNext(false)
                })
        )
    }

    /** Signs out: the device's guest account (by its UUID) becomes the session. */
    fun loginWithUUID(uuid: Pair<Long, String>) {
        // Only the string half of the pair is sent, and success is ignored here.
        disposables.add(authRepository.loginWithUUID(uuid.second).subscribe({}, { error(it) }))
    }

    private fun error(e: Throwable) {
        val resolved = ErrorMapper.resolve(e)
        pageStateSubject.onNext(PageState.Error(resolved.code, resolved.desc))
    }

    override fun onCleared() {
        // Ends running requests and the init subscriptions; the subjects themselves are not
        // completed.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ProfileViewModel(RepositoryProvider.userRepository(), RepositoryProvider.authRepository()) as T
    }
}
