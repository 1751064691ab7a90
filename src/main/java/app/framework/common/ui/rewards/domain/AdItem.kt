package app.framework.common.ui.rewards.domain

/** A reward ad of the missions page: what one view pays, how many views are left and the ad page it opens. */
data class AdItem(
    val multipleTaskPoint: Int,
    val remainCount: Int,
    val rewardValue: Int,
    val interval: Int,
    val id: Int,
    val page: String,
)
