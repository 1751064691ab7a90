package com.elritix.data

import app.book.model.DailyRewards
import app.book.model.UserVipOwner
import app.book.model.VipDailyRewards
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import io.reactivex.Single
import mapper.toUserVipOwner
import repository.VipRepository

/**
 * Each endpoint's Single is mapped to a model and then passed to
 * ActivityCenterUtils.applyExceptionTransform; new calls should be wrapped the same way so errors
 * are handled alike.
 */
class VipDataRepository(val manager: DataSources) : VipRepository {
    fun getUserDailyRewards(): Single<DailyRewards> {
        return ActivityCenterUtils.applyExceptionTransform(manager.network.api.getUserDailyRewards().map {
            DailyRewards(it.rewards, it.status)
        })
    }

    fun getVIPDailyRewards(): Single<VipDailyRewards> {
        return ActivityCenterUtils.applyExceptionTransform(manager.network.api.getVIPDailyRewards().map {
            VipDailyRewards(it.title, it.description, it.received, it.icon)
        })
    }

    override fun getUserVipOwner(): Single<UserVipOwner> {
        return ActivityCenterUtils.applyExceptionTransform(manager.network.api.getUserVipOwner().map { it.toUserVipOwner() })
    }
}
