/*
 * Passes a SubRecommendModel straight to ModelMapper.toSubRecommend and returns the result, adding
 * no logic of its own.
 */
package com.elritix.data

import model.SubRecommend
import com.elritix.data.network.model.SubRecommendModel
import mapper.ModelMapper

internal object SubRecommendMapper : (SubRecommendModel) -> SubRecommend {
    override fun invoke(model: SubRecommendModel): SubRecommend {
        return ModelMapper.toSubRecommend(model)
    }
}
