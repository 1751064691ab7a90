/*
 * Loads pages of premium log items from the account repository and publishes each outcome as a
 * Resource on premiumListSubject, which the fragment observes. Every request's subscription is
 * kept in disposables, so clearing it cancels all pending requests. The first page is requested as
 * soon as the view model is created.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AccountDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.book.model.BookItem
import repository.AccountRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

const val PAGE_START_INDEX = 0

class PremiumViewModel(
    userDataRepository: UserDataRepository,
    accountDataRepository: AccountDataRepository
) :
    ViewModel() {
    private val userRepository: UserRepository = userDataRepository
    private val dataRepository: AccountRepository = accountDataRepository

    val disposables = CompositeDisposable()

    val premiumListSubject: BehaviorSubject<Resource<List<BookItem>>> = BehaviorSubject.create()

    private val stateSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    init {
        disposables.clear()
        requestPremiumList(PAGE_START_INDEX)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /** Drops the requests in flight, so a reload starts clean. */
    inner class DataSource {
        fun refresh() = disposables.clear()
    }

    val dataSource = DataSource()

    fun load(page: Int) = requestPremiumList(page)

    fun requestPremiumList(page: Int) {
        val subscribe = dataRepository.listPremiumLog(page)
            .map<Resource<List<BookItem>>> {
                // An empty result maps to Empty with null data and anything else maps to Success.
                // For example, a page at offset 20 that returns no items yields Empty.
                if (it.isEmpty()) Resource(ResourceStatus.Empty, null) else Resource(ResourceStatus.Success, it)
            }
            .onErrorReturn { Resource(ResourceStatus.Error(0, it.message.orEmpty()), null) }
            .doOnSuccess {
                // Because failures arrive here as Error values with code 0 and the message or an
                // empty string, the subject never receives onError and keeps emitting for later
                // requests.
                premiumListSubject.onNext(it)
            }.subscribe()
        // Registering the subscription here is what lets refresh, retry and onCleared cancel it.
        disposables.add(subscribe)
    }

    /**
     * Creates [PremiumViewModel] with the repositories from [RepositoryProvider].
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only PremiumViewModel or its supertypes are built; any other requested class throws.
            if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PremiumViewModel(
                    RepositoryProvider.userRepository(),
                    RepositoryProvider.categoryRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
