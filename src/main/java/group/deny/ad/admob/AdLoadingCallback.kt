package group.deny.ad.admob

/** What a screen hears from its ad delegate. */
interface AdLoadingCallback {
    fun onAdLoadingChanged(loadingState: LoadingState)

    fun onAdStateChanged(loadingState: LoadingState)

    fun onAdPageClosed(adPage: String)

    fun onRewardClaimed(adPage: String, rewardAmount: Int)
}
