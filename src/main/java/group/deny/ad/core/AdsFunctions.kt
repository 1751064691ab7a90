package group.deny.ad.core

import config.AdConfig
import group.deny.ad.core.database.AdsConfigEntity
import group.deny.ad.core.network.AdRewardModel

/** Reads the current user's stored configs. */
internal class AllConfigFlowSource(private val repository: AdsDataRepository) : () -> List<AdsConfigEntity> {
    override fun invoke() = repository.dependencies.run {
        adsDatabase.databaseHolder.database.adsDao().getConfigs(currentUserId())
    }
}

/** Keys the stored configs by page, as the config request's answer is keyed. */
internal object AllConfigFlowMapper : (List<AdsConfigEntity>) -> Map<String, AdConfig> {
    override fun invoke(configs: List<AdsConfigEntity>) = configs.associate {
        it.page to AdConfig(
            it.page, it.useAdsSwitch, it.useAdsFrequency, it.adsSlotId, it.adsSdk, it.adsSlotType, it.adsPriority,
            it.adsVipFreeStatus, it.adsVipUnlockStatus, it.advertisingShowFrequency, it.days, it.statInterval,
            it.statFrequencyAction, it.statFrequencyTotal, it.statIdList
        )
    }
}

/** The reward answer has no other form in the app; it is handed on as read. */
internal object RewardAdMapper : (AdRewardModel) -> AdRewardModel {
    override fun invoke(it: AdRewardModel) = it
}
