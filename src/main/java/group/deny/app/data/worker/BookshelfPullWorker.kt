/*
 * Background job that pulls the whole cloud shelf for the signed-in user and reports the outcome
 * to WorkManager.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Replaces the signed-in user's shelf with the one kept in the cloud. */
internal class BookshelfPullWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Without a signed-in user there is no cloud shelf to read, so the job ends as done.
        if (RepositoryProvider.sessionState <= 0) return@coroutineScope Result.success()
        // blockingGet returns the error or null; any error fails the job without retry.
        val error = RepositoryProvider.bookShelfRepository().pullCloudBookShelfAllWithResponse(0, "").blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
