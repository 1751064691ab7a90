/*
 * Returns paragraph comment counts for one chapter as a Single, either straight from MMKV storage
 * or from the network. The counts are read as a JSON object under the chapter id in a per-book
 * MMKV instance. Their timestamp comes from the session cache under a key that includes the
 * current balance. Stale, missing or empty data triggers getWhatParagraph, whose result is handed
 * to ParagraphCommentsHandler.
 */
package com.elritix.data

import androidx.appcompat.app.d0_2
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import java.util.concurrent.Callable
import kotlin.Pair
import org.json.JSONObject

class ParagraphCommentsCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int
) : Callable<Any> {
    override fun call(): Any {

        val session = repository.session
        val cache = session.cache
        val balance = session.getBalance()

        // A missing or empty entry yields time 0 and no map, which always forces a reload below.
        val mmkv = MMKV.mmkvWithID("book:$bookId:chapter:paragraph").run {
            val data = decodeString(chapterId.toString())
            return@run if (data == null || data.isEmpty()) {
                Pair<Long, Map<String, Int>?>(0L, null)
            } else {
                // The balance is part of the key, so a timestamp stored under another balance
                // value is not found here.
                val time = cache.getLong("book:$bookId:chapter:$chapterId:comments_time:$balance")
                val result = mutableMapOf<String, Int>()
                JSONObject(data).run {
                    val iterator = keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        // Each JSON value is cast to Int, so any other value type makes the cast
                        // throw.
                        result[key] = get(key) as Int
                    }
                }
                Pair(time, result)
            }
        }

        val time = mmkv.first
        val response = mmkv.second

        // Serve the cached counts while they are still fresh, otherwise reload them
        return if (time > 0L && time + repository.cacheTimeoutMillis >= System.currentTimeMillis() && response != null) {
            Single.just(response)
        } else {
            // Example: a time of 1000 with a 500 ms timeout is still served from storage at clock
            // 1500 and reloaded at 1501.
            d0_2.h(session.network.api.getWhatParagraph(bookId, chapterId))
                .flatMap(ParagraphCommentsHandler(repository, bookId, chapterId))
        }
    }
}
