package config

/** The ads config request's answer: each page's ad slot settings, keyed by page. */
data class AdsConfigsResponse(val updateTime: Long, val configs: Map<String, AdConfig>)

data class AdConfig(
    val page: String,
    val useAdsSwitch: Int = 0,
    val useAdsFrequency: Int = 0,
    val adsSlotId: String = "",
    val adsSdk: String = "",
    val adsSlotType: Int = 0,
    val adsPriority: Int = 0,
    val adsVipFreeStatus: Int = 0,
    val adsVipUnlockStatus: Int = 0,
    val advertisingShowFrequency: Int = 0,
    val days: Int = 0,
    val statInterval: Int = 0,
    val statFrequencyAction: Int = 0,
    val statFrequencyTotal: Int = 0,
    val statIdList: String = "",
    /** A reward ad's coins, views left today and the check-in's multiple. */
    val reward: Int = 0,
    val showNum: Int = 0,
    val multipleTaskPoint: Int = 0,
)
