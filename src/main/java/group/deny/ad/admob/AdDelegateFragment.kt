package group.deny.ad.admob

import adconfig.AdsConfig
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A screen's ad holder. It loads the server's ad settings (the pages switched on) for its callbacks; the ads
 * themselves are not rebuilt: none is ever ready, and each request reports FAILED.
 */
class AdDelegateFragment : Fragment() {
    private val callbacks = mutableListOf<AdLoadingCallback>()
    private var loading: Disposable? = null

    /** The settings by page once loaded; a callback registered later hears them at once. */
    var configs: Map<String, AdsConfig>? = null
        private set

    fun attach(host: Fragment) {
        if (!isAdded) host.childFragmentManager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = AdmobManager.adsRepository.fetchAdsConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val loaded = response.configs.values.filter { it.useAdsSwitch == 1 }.mapIndexed { i, it ->
                    it.page to AdsConfig(i + 1, it.page, it.adsSlotType, it.showNum, it.reward, it.statInterval, it.multipleTaskPoint)
                }.toMap()
                configs = loaded
                callbacks.forEach { it.onConfigsLoaded(loaded) }
            }, {})
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    fun register(callback: AdLoadingCallback) {
        callbacks += callback
        configs?.let { callback.onConfigsLoaded(it) }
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
