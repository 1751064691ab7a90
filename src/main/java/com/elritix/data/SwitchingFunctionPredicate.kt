/*
 * Wraps one Kotlin lambda as both an RxJava Function and a Predicate.
 */
package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1
import app.book.model.Book
import app.book.model.ChapterDownloadList
import app.book.model.DailyRewards
import app.book.model.DiscoverChannelList
import model.DownloadChapter
import app.book.model.Recommend
import model.RecommendList

class SwitchingFunctionPredicate(
    private val selector: Int,
    private val mapper: Function1<@ParameterName(name = "it") kotlin.Any?, kotlin.Any?>
) : Function<Any?, Any?>, Predicate<Any?> {
    /**
     * The mapper's result is cast to the type picked by selector. There is no branch for 7, so 7,
     * and any value above 11 or below 0, takes the DailyRewards cast. Null passes each cast, and a
     * wrong type throws ClassCastException.
     */
    override fun apply(t: Any): Any? {
        return when(selector) {
            0 -> mapper(t) as Boolean?
            1 -> mapper(t) as Boolean?
            2 -> mapper(t) as Book?
            3 -> mapper(t) as DownloadChapter?
            4 -> mapper(t) as ChapterDownloadList?
            5 -> mapper(t) as List<*>?
            6 -> mapper(t) as List<*>?
            8 -> mapper(t) as Recommend?
            9 -> mapper(t) as RecommendList?
            10 -> mapper(t) as DiscoverChannelList?
            11 -> mapper(t) as List<*>?
            else -> mapper(t) as DailyRewards?
        }
    }

    /**
     * The same mapper must return a non-null Boolean here. A null or non-Boolean result makes the
     * cast throw.
     */
    override fun test(t: Any): Boolean {
        return mapper(t) as Boolean
    }
}
