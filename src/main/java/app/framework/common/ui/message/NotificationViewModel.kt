package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import app.book.model.ApiError
import app.book.model.DLMessageData
import resource.Resource
import resource.ResourceStatus

class NotificationViewModel(
    private val repository: UserDataRepository,
    private val userId: Int
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * BehaviorSubjects keep their latest value for late subscribers; readSubject and
     * refreshSubject reach only current ones.
     */
    val stateSubject = BehaviorSubject.create<Resource<DLMessageData>>()
    val pageSubject = BehaviorSubject.create<Resource<DLMessageData>>()
    val resultSubject = BehaviorSubject.create<ApiError>()

    val deletedIdsSubject = BehaviorSubject.create<IntArray>()
    val readSubject = PublishSubject.create<Int>()
    val refreshSubject = PublishSubject.create<Int>()

    // Every change of the unread count is published
    var unReadCount: Int by Delegates.observable(0) { _, _, newValue ->
        refreshSubject.onNext(newValue)
    }


    init {
        // The first page loads as soon as the model is created, starting with a Loading state.
        loadMessageList(true)
    }

    override fun onCleared() {

        disposables.dispose()
    }

    fun markAllRead(userId: Int) {

        disposables.add(
            repository.readAllMessages(userId)
                .doOnSuccess {
                    // Publishes 0 rather than a message id once every message is marked read.
                    readSubject.onNext(0)
                    unReadCount = 0
                }
                .subscribe({}, {})
        )
    }

    fun markMessagesRead(ids: IntArray) {

        disposables.add(
            repository.readMessages(ids)
                .doOnSuccess {
                    // Requires at least one id; only the first is published and the count drops by
                    // one whatever the array size.
                    readSubject.onNext(ids[0])

                    unReadCount -= 1
                }
                .subscribe({}, {})
        )
    }

    fun deleteMessages(status: Int, ids: IntArray) {

        disposables.add(
            repository.deleteMessages(ids)
                .doOnSuccess {
                    // A status of 0 marks an unread message, so only then does the count fall.
                    if (status == 0)
                        unReadCount -= 1
                    resultSubject.onNext(it)
                    deletedIdsSubject.onNext(ids)
                }
                .doOnError {
                    resultSubject.onNext(
                        ApiError(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc)
                    )
                }
                .subscribe({}, {})
        )
    }

    fun loadMessageList(isRefresh: Boolean) {

        if (isRefresh) {
            // Loading is published only on refresh; other loads replace the state without it.
            stateSubject.onNext(Resource(ResourceStatus.Loading, null))
        }

        disposables.add(
            repository.getMessageList(userId, 0)
                .map { result ->

                    result.typeList.find {
                        it.type == userId
                    }.also {
                        // With no matching type entry the unread count resets to 0.
                        unReadCount = it?.count ?: 0
                    }

                    return@map Resource(ResourceStatus.Success, result)
                }
                .onErrorReturn {
                    Resource(
                        ResourceStatus.Error(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc),
                        null
                    )
                }
                .doOnSuccess {
                    stateSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** The reload of the screen's retry and result paths. */
    fun loadNotifications(isRefresh: Boolean) = loadMessageList(isRefresh)

    fun requestNotifications(isRefresh: Boolean) = loadMessageList(isRefresh)

    /** Paging restarts from the first page: pending page requests are dropped. */
    inner class PagingState {
        fun reset() = disposables.clear()
    }

    val pagingState = PagingState()

    fun loadMoreMessages(page: Int) {

        disposables.add(
            repository.getMessageList(userId, page)
                .doOnSuccess {
                    // A null or empty page publishes Empty and leaves the unread count unchanged.
                    if (!it.list.isNullOrEmpty()) {

                        it.typeList.find {
                            it.type == userId
                        }.also {
                            unReadCount = it?.count ?: 0
                        }
                        pageSubject.onNext(Resource(ResourceStatus.Success, it))
                    } else {

                        pageSubject.onNext(Resource(ResourceStatus.Empty, null))
                    }
                }
                .doOnError {
                    pageSubject.onNext(
                        Resource(
                            ResourceStatus.Error(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc),
                            null
                        )
                    )
                }
                .subscribe({}, {})
        )
    }

    class Factory(private val userId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only NotificationViewModel or its supertypes can be built; any other class throws.
            if (!modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            return NotificationViewModel(RepositoryProvider.userRepository(), userId) as T
        }
    }


}
