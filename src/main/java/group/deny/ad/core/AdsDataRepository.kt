/*
 * Serves ad data by combining the network API, the ads DAO and key-value storage. fetchAdsConfig
 * maps the server model, then replaces the current user's stored configs while keeping each page's
 * locally held adsVipClientStatus. A failed fetch may clear those rows. getAllConfigFlow exposes
 * the stored configs as a Flowable. Each database write is followed by RxStore.invalidate("ads")
 * so cached readers reload. Update times are kept under a per-user key,
 * "ads_config_update_time:<userId>".
 */
package group.deny.ad.core

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import config.AdsConfigsResponse
import group.deny.ad.core.database.AdsConfigEntity
import io.reactivex.Flowable
import io.reactivex.Single

class AdsDataRepository constructor(
    val dependencies: AdsModule
) : AdsDataSource {

    /**
     * The module callback runs only when the API emits success, and before SingleErrorResolver and
     * RewardAdMapper see the value.
     */
    override fun getRewardByAd(type: Int, messageType: Int) =
        dependencies.drawerRepository.api.getRewardByAd(type, messageType)
            .doOnSuccess {
                dependencies.callback?.invoke()
            }
            .compose(SingleErrorResolver())
            .map(RewardAdMapper)

    override fun recordPageView(page: String) {
        // The row is stamped with the user id and the clock at call time.
        dependencies.adsDatabase.databaseHolder.database.adsDao()
            .insertPageView(dependencies.currentUserId(), System.currentTimeMillis(), page)
        RxStore.invalidate("ads")
    }

    override fun fetchAdsConfig(): Single<AdsConfigsResponse> {
        // The user's token in the request headers selects a signed-in user's configs.
        val request = dependencies.drawerRepository.api.getAdsConfig()
        return request
            .map(ConfigsResponseMapper)
            .doOnSuccess { response ->
                saveAdsConfigUpdateTime(System.currentTimeMillis())
                // The user is resolved when the response arrives, not when the request was made.
                // If the user changes in between, the rows are stored under the new id.
                val userId = dependencies.currentUserId()
                val database = dependencies.adsDatabase.databaseHolder.database
                // The old rows are read before the delete so their adsVipClientStatus can survive
                // the replace.
                val oldConfigs = database.adsDao().getConfigs(userId)
                // Every entity starts with adsVipClientStatus 0, and the loop below overrides that
                // value.
                val configs = response.configs.values.toList().map { adConfig ->
                    AdsConfigEntity(
                        page = adConfig.page,
                        userId = userId,
                        useAdsSwitch = adConfig.useAdsSwitch,
                        useAdsFrequency = adConfig.useAdsFrequency,
                        adsSlotId = adConfig.adsSlotId,
                        adsSdk = adConfig.adsSdk,
                        adsSlotType = adConfig.adsSlotType,
                        adsPriority = adConfig.adsPriority,
                        adsVipFreeStatus = adConfig.adsVipFreeStatus,
                        adsVipClientStatus = 0L,
                        adsVipUnlockStatus = adConfig.adsVipUnlockStatus,
                        advertisingShowFrequency = adConfig.advertisingShowFrequency,
                        days = adConfig.days,
                        statInterval = adConfig.statInterval,
                        statFrequencyAction = adConfig.statFrequencyAction,
                        statFrequencyTotal = adConfig.statFrequencyTotal,
                        statIdList = adConfig.statIdList,
                    )
                }
                // Carry the locally kept value over from the stored config that matches
                for (config in configs) {
                    // Rows are matched on page, and the first match wins. New
                    // configs with no match keep adsVipClientStatus 0.
                    val oldConfig = oldConfigs.firstOrNull { it.page == config.page }
                    // For example, an old row for page "home" with status 5 gives the new "home"
                    // entity status 5.
                    if (oldConfig != null) {
                        config.adsVipClientStatus = oldConfig.adsVipClientStatus
                    }
                }
                // This replaces the user's whole set, so pages missing from the response are
                // dropped.
                database.adsDao().deleteConfigs(userId)
                database.adsDao().insertConfigs(configs)
                // The invalidation runs once, after both the delete and the insert.
                RxStore.invalidate("ads")
            }
            .doOnError {
                // Rows are cleared only if some exist and the first one has
                // advertisingShowFrequency of 0 or less. For example, 0 clears every row for the
                // user, while 3 keeps them. doOnError still passes the error on to subscribers.
                val userId = dependencies.currentUserId()
                val dao = dependencies.adsDatabase.databaseHolder.database.adsDao()
                val configs = dao.getConfigs(userId)
                if (configs.isNotEmpty() && configs[0].advertisingShowFrequency <= 0) {
                    dao.deleteConfigs(userId)
                    RxStore.invalidate("ads")
                }
            }
    }

    override fun getAllConfigFlow(): Flowable<*> {
        // The repository is handed to AllConfigFlowSource, and each emission goes through
        // AllConfigFlowMapper.
        return dependencies.adsDatabase.allConfigFlow(AllConfigFlowSource(this))
            .map(AllConfigFlowMapper)
    }

    override fun getAdsConfigUpdateTime(): Long {
        // The key is built from the user id at read time, so switching users reads a different
        // entry.
        val key = "ads_config_update_time:${dependencies.currentUserId()}"
        return MMKV.defaultMMKV().decodeLong(key)
    }

    fun saveAdsConfigUpdateTime(time: Long) {
        // The value is written through the analytics CacheStore under the same per-user key that
        // getAdsConfigUpdateTime reads from MMKV.
        dependencies.analytics.putLong(time, "ads_config_update_time:${dependencies.currentUserId()}")
    }
}
