/*
 * Wraps AdsConfigModel.toResponse as a function object that Rx map accepts.
 */
package group.deny.ad.core

import config.AdsConfigsResponse
import group.deny.ad.core.network.AdsConfigModel

internal object ConfigsResponseMapper : (AdsConfigModel) -> AdsConfigsResponse {

    override fun invoke(it: AdsConfigModel) = it.toResponse()
}
