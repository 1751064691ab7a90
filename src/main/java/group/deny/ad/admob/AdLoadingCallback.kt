package group.deny.ad.admob

import adconfig.AdsConfig

/** What a screen hears from its ad delegate; a screen overrides what it uses. */
interface AdLoadingCallback {
    fun onAdLoadingChanged(loadingState: LoadingState) {}

    fun onAdStateChanged(loadingState: LoadingState) {}

    fun onAdPageClosed(adPage: String) {}

    fun onRewardClaimed(adPage: String, rewardAmount: Int) {}

    fun onPageRefreshed(adPage: String) {}

    fun onConfigsLoaded(configs: Map<String, AdsConfig>) {}

    fun onAdLoadingFinished(loadingState: LoadingState) {}
}
