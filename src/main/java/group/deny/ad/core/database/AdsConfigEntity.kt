package group.deny.ad.core.database

/** One ad slot's settings for a page, kept per user. */
data class AdsConfigEntity(
    val page: String,
    val userId: Int,
    val useAdsSwitch: Int,
    val useAdsFrequency: Int,
    val adsSlotId: String,
    val adsSdk: String,
    val adsSlotType: Int,
    val adsPriority: Int,
    val adsVipFreeStatus: Int,
    var adsVipClientStatus: Long,
    val adsVipUnlockStatus: Int,
    val advertisingShowFrequency: Int,
    val days: Int,
    val statInterval: Int,
    val statFrequencyAction: Int,
    val statFrequencyTotal: Int,
    val statIdList: String,
)
