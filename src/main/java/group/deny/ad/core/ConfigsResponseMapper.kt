package group.deny.ad.core

import config.AdsConfigsResponse
import group.deny.ad.core.network.AdsConfigsModel

/**
 * Used with Rx map to turn the network model into AdsConfigsResponse.
 */
internal object ConfigsResponseMapper : (AdsConfigsModel) -> AdsConfigsResponse {

    override fun invoke(it: AdsConfigsModel) = it.toResponse()
}
