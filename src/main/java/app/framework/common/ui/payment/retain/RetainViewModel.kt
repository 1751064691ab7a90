/*
 * Fetches a payment retention offer and hands it to the caller once, with a per-user cache
 * timestamp limiting how often this happens. requestAction skips the fetch when the stored stamp
 * falls on today; otherwise it stores the offer and its shouldShow flag. takeRetainInfo stamps the
 * time and clears the offer, so the next requestAction that day returns early.
 */
package app.framework.common.ui.payment.retain

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.PurchaseDataRepository
import io.reactivex.disposables.CompositeDisposable
import model.RetainInfo

class RetainViewModel : ViewModel() {

    private var retainInfo: RetainInfo? = null

    private val disposables = CompositeDisposable()
    private val repository: PurchaseDataRepository = RepositoryProvider.bookshelfRepository()
    private var shouldShow = true

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds a new RetainViewModel for that class; any other requested class gets a
     * ClassCastException.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RetainViewModel::class.java)) {
                return RetainViewModel() as T
            }
            throw ClassCastException("not a valid class")
        }
    }

    fun requestAction() {
        val store = repository.coreStore
        // The key joins the prefix and user id, so user 42 reads "last_retain_time_42" and each
        // user keeps a separate stamp.
        val lastRetainTime = store.cache.getLong("last_retain_time_" + store.userId)
        val lastTimeIsToday = DateUtils.isToday(lastRetainTime)
        if (lastTimeIsToday) {
            return
        }

        // Clearing first cancels an earlier fetch still in flight, so only the latest response
        // writes state; the empty error handler leaves earlier state untouched.
        disposables.clear()
        disposables.add(
            repository.getPaymentRetain().doOnSuccess {
                retainInfo = it
                shouldShow = it.shouldShow
            }.subscribe({ }, { })
        )
    }

    /**
     * With nothing fetched this returns null and writes no stamp; otherwise it stamps and drops
     * the offer, so a second call returns null.
     */
    fun takeRetainInfo(): RetainInfo? {
        return retainInfo?.let {
            val currentTime = System.currentTimeMillis()
            val store = repository.coreStore
            store.cache.putLong(currentTime, "last_retain_time_" + store.userId)
            if (shouldShow) {
                retainInfo = null
                shouldShow = false
                it
            } else {
                retainInfo = null
                null
            }
        }
    }
}
