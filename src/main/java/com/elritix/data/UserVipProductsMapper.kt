/*
 * Turns the rechargeList of a UserVIPInfoDetailModel into UserVIPRecharge objects, one for each
 * entry.
 */
package com.elritix.data

import app.book.model.UserVIPRecharge
import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.toUserVipRecharge

internal object UserVipProductsMapper : (UserVIPInfoDetailModel) -> List<UserVIPRecharge> {
    override fun invoke(it: UserVIPInfoDetailModel): List<UserVIPRecharge> = it.rechargeList.map { it.toUserVipRecharge() }
}
