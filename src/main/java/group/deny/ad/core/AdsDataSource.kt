/*
 * Contract for ad config fetching and observation, reward requests, page-view recording and
 * update-time lookup, implemented by AdsDataRepository.
 */
package group.deny.ad.core

import config.AdsConfigsResponse
import io.reactivex.Flowable
import io.reactivex.Single

interface AdsDataSource {

    fun fetchAdsConfig(): Single<AdsConfigsResponse>

    fun getAllConfigFlow(): Flowable<*>

    fun getRewardByAd(type: Int, messageType: Int): Single<*>

    /**
     * 记录页面浏览
     */
    fun recordPageView(page: String)

    /**
     * 获取广告配置更新时间
     */
    fun getAdsConfigUpdateTime(): Long
}
