package group.deny.ad.interstitial

/** Stand-in for the full-screen ad page: ads are not rebuilt, so it shows none and closes on its close button. */
class InterstitialAdFragment : AdBaseFragment()
