package group.deny.ad.core.network

import com.elritix.data.network.model.AdConfigItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import config.AdConfig
import config.AdsConfigsResponse

/** 广告配置。 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel constructor(
  @Json(name = "update_time") val updateTime: Long = 0L,
  @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList(),
) {
  /** Each slot is keyed by its page id; the slot's display flag is its switch. */
  fun toResponse() = AdsConfigsResponse(updateTime, ads.associate {
    it.id to AdConfig(it.id, useAdsSwitch = it.display, adsSlotId = it.adId, adsSlotType = it.type, statInterval = it.refreshTime.toInt(),
      reward = it.reward, showNum = it.showNum, multipleTaskPoint = it.multiple)
  })
}
