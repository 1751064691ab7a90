/*
 * Serves VIP data by calling endpoints on manager.network.api, mapping each response into a domain
 * object, and then applying the shared network() transformer. Each method stands alone and shares
 * only the manager.
 */
package com.elritix.data

import app.book.model.DailyRewards
import app.book.model.UserVipOwner
import app.book.model.VipDailyRewards
import com.elritix.common.transform.network
import io.reactivex.Single
import mapper.toUserVipOwner
import repository.VipRepository

class VipDataRepository(val manager: CoreStore) : VipRepository {
    /**
     * This and getVIPDailyRewards each build a reward object from fields of the response, and only
     * the VIP variant also carries hasReceived and desc.
     */
    fun getUserDailyRewards(): Single<DailyRewards> {
        return manager.network.api.pickDailyPremium().map {
            DailyRewards(it.reward, it.premiumName)
        }.network()
    }

    fun getVIPDailyRewards(): Single<VipDailyRewards> {
        return manager.network.api.pickDailyPremium2().map {
            VipDailyRewards(it.reward, it.premiumName, it.hasReceived, it.desc)
        }.network()
    }

    override fun getUserVipOwner(): Single<UserVipOwner> {
        return manager.network.api.getVipDetail().map { it.toUserVipOwner() }.network()
    }
}
