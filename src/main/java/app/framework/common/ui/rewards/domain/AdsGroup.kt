package app.framework.common.ui.rewards.domain

/** The reward ads shown together on the missions page. */
data class AdsGroup(val items: List<AdItem>)
