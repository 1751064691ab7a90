package group.deny.ad.admob

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider

/** A screen's reward-ad holder. Ads are not rebuilt: none is ever ready, and each request reports FAILED. */
class AdDelegateFragment : Fragment() {
    private val callbacks = mutableListOf<AdLoadingCallback>()

    fun attach(host: Fragment) {
        if (!isAdded) host.childFragmentManager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss()
    }

    fun register(callback: AdLoadingCallback) {
        callbacks += callback
    }

    fun isAdEnabled() = false

    fun isVip() = RepositoryProvider.isVip

    /** False when no ad could be shown; the callbacks then hear FAILED once the caller has shown its wait dialog. */
    fun showAdIfReady(page: String): Boolean {
        Handler(Looper.getMainLooper()).post {
            callbacks.forEach { it.onAdLoadingChanged(LoadingState.FAILED) }
        }
        return false
    }

    companion object {
        const val TAG = "AdDelegateFragment"

        fun showAd(delegate: AdDelegateFragment, page: String) {
            delegate.showAdIfReady(page)
        }

        fun tryShowAd(delegate: AdDelegateFragment, page: String) = delegate.showAdIfReady(page)
    }
}
