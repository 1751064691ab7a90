/*
 * Copies title, content and status from the network model into a VipPreemptInfo.
 */
package com.elritix.data

import app.book.model.VipPreemptInfo
import com.elritix.data.network.model.VipPreemptInfoModel

internal object VipPreemptInfoMapper : (VipPreemptInfoModel) -> VipPreemptInfo {
    override fun invoke(it: VipPreemptInfoModel) = VipPreemptInfo(it.title, it.content, it.status)
}
