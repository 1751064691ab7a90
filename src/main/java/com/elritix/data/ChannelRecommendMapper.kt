/*
 * Wraps ModelMapper.toSubRecommend as a function object, so SubRecommendModel results can be
 * mapped with no extra logic.
 */
package com.elritix.data

import model.SubRecommend
import com.elritix.data.network.model.SubRecommendModel
import mapper.ModelMapper

internal object ChannelRecommendMapper : (SubRecommendModel) -> SubRecommend {
    override fun invoke(model: SubRecommendModel): SubRecommend {
        return ModelMapper.toSubRecommend(model)
    }
}
