/*
 * Background job that uploads the ids of the locally read books to the cloud read log.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Saves the books of the local reading history in the cloud read log. */
internal class BookHistoryPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.sessionState <= 0) return@coroutineScope Result.success()
        val repository = RepositoryProvider.bookRepository()
        // Ids are sent as strings, e.g. book 42 becomes "42".
        val bookIds = repository.getHistoryBooks().mapTo(ArrayList()) { it.bookId.toString() }
        // An empty history ends the job without a network call.
        if (bookIds.isEmpty()) return@coroutineScope Result.success()
        // An error thrown by the upload becomes a failure, which WorkManager does not retry.
        runCatching { repository.saveCloudHistory(bookIds).blockingGet() }
            .fold({ Result.success() }, { Result.failure() })
    }
}
