/*
 * An RxJava Function that runs a Kotlin lambda and casts its result to a type chosen by selector.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1
import app.book.model.ApiError
import app.book.model.DownloadChapterItem
import app.book.model.ReportChapter
import app.book.model.SubscribeIds
import app.book.model.VipDailyRewards

class IdMappingFunction(
    private val selector: Int,
    private val mapper: Function1<@ParameterName(name = "it") kotlin.Any?, kotlin.Any?>
) : Function<Any?, Any?> {
    /**
     * Selector 0 returns the result uncast. For selector 4, a SubscribeIds result comes back
     * unchanged. Any selector above 11, or below 0, takes the VipDailyRewards cast. Null passes
     * every cast, and a result of the wrong type throws ClassCastException. The List cast checks
     * only the list, not its elements.
     */
    override fun apply(t: Any): Any? {
        return when(selector) {
            0-> mapper(t)
            1 -> mapper(t) as ApiError?
            2 -> mapper(t) as ApiError?
            3 -> mapper(t) as SingleSource<*>?
            4 -> mapper(t) as SubscribeIds?
            5 -> mapper(t) as ReportChapter?
            6 -> mapper(t) as CloudBookDataModel?
            7 -> mapper(t) as ApiError?
            8 -> mapper(t) as DownloadChapterItem?
            9 -> mapper(t) as List<*>?
            10 -> mapper(t) as ApiError?
            11 -> mapper(t) as ApiError?
            else -> mapper(t) as VipDailyRewards?
        }
    }
}
