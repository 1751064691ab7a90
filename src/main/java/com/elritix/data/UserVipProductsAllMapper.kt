/*
 * Maps a UserVIPInfoDetailModel to its UserVIPInfoDetail domain object through the
 * toUserVipInfoDetail mapper.
 */
package com.elritix.data

import app.book.model.UserVIPInfoDetail
import com.elritix.data.network.model.UserVIPInfoDetailModel
import mapper.toUserVipInfoDetail

internal object UserVipProductsAllMapper : (UserVIPInfoDetailModel) -> UserVIPInfoDetail {
    override fun invoke(it: UserVIPInfoDetailModel): UserVIPInfoDetail = it.toUserVipInfoDetail()
}
