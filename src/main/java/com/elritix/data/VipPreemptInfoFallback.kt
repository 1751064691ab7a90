/*
 * Error-recovery function: for any throwable, it emits a VipPreemptInfo built from the cached
 * model if one was given, or else re-emits the same error.
 */
package com.elritix.data

import app.book.model.VipPreemptInfo
import com.elritix.data.network.model.VipPreemptInfoModel
import io.reactivex.Single
import io.reactivex.SingleSource

internal class VipPreemptInfoFallback(
    private val cache: VipPreemptInfoModel?
) : (Throwable) -> SingleSource<out VipPreemptInfo> {
    override fun invoke(it: Throwable): SingleSource<out VipPreemptInfo> {
        val p = cache
        return if (p != null) Single.just(VipPreemptInfo(p.title, p.content, p.status)) else Single.error(it)
    }
}
