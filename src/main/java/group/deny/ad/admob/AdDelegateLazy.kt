package group.deny.ad.admob

import androidx.fragment.app.Fragment

/** Creates the ad delegate on first use and attaches it to the host fragment. */
class AdDelegateLazy(private val create: () -> AdDelegateFragment, private val host: Fragment) : Lazy<AdDelegateFragment> {
    private var delegate: AdDelegateFragment? = null

    override val value: AdDelegateFragment
        get() = delegate ?: create().also {
            delegate = it
            it.attach(host)
        }

    override fun isInitialized() = delegate != null
}
