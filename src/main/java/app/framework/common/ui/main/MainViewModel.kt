package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.BadgeItem
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.network
import com.elritix.data.network.model.BadgeItemModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import model.UserNotification

/** State of the home shell shared by its tabs: the tab shown, the bottom bar, the badges. */
class MainViewModel : ViewModel() {

    /** Index of the tab shown: 0 bookshelf, 1 discover, 2 genres, 3 user. */
    val currentTab = MutableStateFlow(0)

    /** Tab selections; the tabs scroll back to the top on a value of 1. */
    val selectedTab: PublishSubject<Int> = PublishSubject.create()

    val navigationVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    val userNotification: BehaviorSubject<UserNotification> = BehaviorSubject.create()

    val bookshelfUpdateCount: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** Fired when the privacy agreement is accepted. */
    val privacyEvent = Event()

    var needLocate = false
    var locateRankId = 0
    var libraryEditable = true

    private val disposables = CompositeDisposable()
    /** The shelf counted for the badge: the one of the user of the last refresh. */
    private val shelfCount = SerialDisposable().also { disposables.add(it) }

    init {
        // What refresh loads is the session's: loaded again whenever another user (a guest too) becomes it
        disposables.add(
            RepositoryProvider.store.sessionChanges.distinctUntilChanged().skip(1).filter { it > 0 }
                .subscribe { refresh() }
        )
    }

    fun navigationClicks(): Observable<Int> = selectedTab.hide()

    fun observeSelection(): Observable<Int> = selectedTab.hide()

    /** Reloads the user, the badges of the "Me" tab and the bookshelf update count. */
    fun refresh() {
        disposables.add(
            RepositoryProvider.userRepository().fetchUser().subscribeOn(Schedulers.io())
                .subscribe({}, {})
        )
        // Without a session the server would answer "session expired", which signs out
        if (RepositoryProvider.sessionState > 0) disposables.add(
            RepositoryProvider.store.network.api.getUserCenterBadge().network()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val message = it.message?.toBadge()
                    userNotification.onNext(UserNotification(message, message, it.feedback?.toBadge()))
                }, {})
        )
        shelfCount.set(
            RepositoryProvider.bookShelfRepository().getBookShelf().subscribeOn(Schedulers.io())
                .subscribe({ books -> bookshelfUpdateCount.onNext(books.count { it.bookShelfStatus }) }, {})
        )
    }

    private fun BadgeItemModel.toBadge() = BadgeItem(show, message, multiparty, unreadNum)

    override fun onCleared() {
        disposables.dispose()
    }

    class Event {
        private val subject = PublishSubject.create<Unit>()
        fun emit() = subject.onNext(Unit)
        fun observe(): Observable<Unit> = subject.hide()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel() as T
    }
}
