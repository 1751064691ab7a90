/*
 * Background job that downloads the user's cloud reading log and writes it into the local database
 * in one transaction.
 */
package group.deny.app.data.worker

import app.book.ImageEntity
import app.book.ReadLogItemEntity
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.network
import com.elritix.data.database.SyncReadLogTask
import kotlinx.coroutines.coroutineScope

/** Brings the cloud read log into the local library (SyncReadLogTask). */
internal class BookHistoryPullWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.sessionState
        if (userId <= 0) return@coroutineScope Result.success()
        val store = RepositoryProvider.store
        // Any error from the request, including a network failure, ends the job as failed, not
        // retried.
        val logs = runCatching {
            store.network.api.pullReadLogs("0", 100, store.cache.getSection().toString()).network().blockingGet()
        }.getOrElse { return@coroutineScope Result.failure() }
        // Each log item becomes a ReadLogItemEntity; a cover is built only when the item has one.
        val entities = logs.items.map {
            ReadLogItemEntity(
                it.bookId, it.bookName, it.chapterId, it.chapterTitle, it.chapterCode, it.position, it.readTime,
                it.cover?.let { c -> ImageEntity(c.vert, c.horz) }, it.bookUpdate
            )
        }
        // Room's runInTransaction runs the sync task as one transaction, so its writes are
        // committed together or rolled back together.
        store.database.databaseHolder.database.runInTransaction(SyncReadLogTask(store.database, entities, userId, mutableSetOf()))
        Result.success()
    }
}
