package group.deny.ad.core.network

import com.elritix.data.network.model.AdConfigItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 广告配置。 */
@JsonClass(generateAdapter = true)
data class AdsConfigModel constructor(
  @Json(name = "update_time") val updateTime: Long = 0L,
  @Json(name = "ads") val ads: List<AdConfigItemModel> = emptyList(),
)
