package group.deny.ad.interstitial

import androidx.fragment.app.Fragment

/** A screen that starts ad activities; adCode is the request whose result it waits for (-1: none). Ads are not rebuilt. */
open class AdBaseFragment : Fragment() {
    var adCode = -1
}
