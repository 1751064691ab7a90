package group.deny.ad.core

import com.elritix.common.transform.RxStore
import config.AdConfig
import config.AdsConfigsResponse
import group.deny.ad.core.database.AdsConfigEntity

internal class AdsConfigSaveCallback(
    private val repository: AdsDataRepository,
    private val oldUserId: Int,
) : (AdsConfigsResponse) -> Unit {
    override fun invoke(response: AdsConfigsResponse) {
        repository.saveAdsConfigUpdateTime(System.currentTimeMillis())
        val dependencies = repository.dependencies
        // Passing -1 means the user id is taken at call time rather than fixed at construction.
        val userId = if (oldUserId == -1) dependencies.currentUserId() else oldUserId
        // Deletion and saveConfigs both use the resolved id, so rows go to the user the
        // response was requested for. The old rows are read first, for the locally kept status.
        val oldConfigs = dependencies.adsDatabase.databaseHolder.database.adsDao().getConfigs(userId)
        dependencies.adsDatabase.databaseHolder.database.adsDao().deleteConfigs(userId)
        RxStore.invalidate("ads")

        // Rows are inserted one by one, each followed by a notify. Observers can see the emptied
        // table first. adsVipClientStatus carries over from the old row of the same page, else 0.
        response.configs.values.map {
            saveConfigs(it, userId, oldConfigs)
        }
    }

    private fun saveConfigs(configs: AdConfig, userId: Int, oldConfigs: List<AdsConfigEntity>) {
        val dependencies = repository.dependencies
        val entity = AdsConfigEntity(
            page = configs.page,
            userId = userId,
            useAdsSwitch = configs.useAdsSwitch,
            useAdsFrequency = configs.useAdsFrequency,
            adsSlotId = configs.adsSlotId,
            adsSdk = configs.adsSdk,
            adsSlotType = configs.adsSlotType,
            adsPriority = configs.adsPriority,
            adsVipFreeStatus = configs.adsVipFreeStatus,
            adsVipClientStatus = oldConfigs.firstOrNull { it.page == configs.page }?.adsVipClientStatus ?: 0L,
            adsVipUnlockStatus = configs.adsVipUnlockStatus,
            advertisingShowFrequency = configs.advertisingShowFrequency,
            days = configs.days,
            statInterval = configs.statInterval,
            statFrequencyAction = configs.statFrequencyAction,
            statFrequencyTotal = configs.statFrequencyTotal,
            statIdList = configs.statIdList,
        )
        dependencies.adsDatabase.databaseHolder.database.adsDao().insertConfig(entity)
        RxStore.invalidate("ads")
    }

}
