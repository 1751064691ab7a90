/*
 * Returns the API Single that reports pending reading seconds summed from two statistic rows, id 0
 * and index, or a Single failing with NoSuchElementException when nothing is due.
 */
package com.elritix.data

import app.book.ReadingStatisticEntity
import java.util.NoSuchElementException
import java.util.concurrent.Callable
import io.reactivex.Single

class BookPageCallable(
    val index: Int,
    val pageSize: Int,
    val repository: BookDataRepository,
    val orEmpty: Boolean
) : Callable<Single<*>> {

    override fun call(): Single<*> {
        val holder = repository.session

        val readingEntitys = holder.database.databaseHolder.database.readingStatisticDao()
        // A missing id-0 row counts as 0 seconds.
        val pendingTimeSeconds = readingEntitys.getReadingStatisticById(0, pageSize)?.pendingTimeSeconds ?: 0
        // Without a row for index a new entity stands in; e.g. 30 seconds under id 0 plus 15 here
        // reports 45. The summed copy is not written back here.
        val pending = (readingEntitys.getReadingStatisticById(index, pageSize)
            ?: ReadingStatisticEntity(pageSize, index)).let {
            it.copy(pendingTimeSeconds = it.pendingTimeSeconds + pendingTimeSeconds)
        }.pendingTimeSeconds
        // orEmpty forces the report even when the sum is 0.
        return if (pending > 0 || orEmpty) {
            holder.network.api.reportReading(pending)
        } else {
            io.reactivex.Single.error<Any>(NoSuchElementException())
        }
    }
}
