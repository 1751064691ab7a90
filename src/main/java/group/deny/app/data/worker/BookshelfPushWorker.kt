/*
 * Background job that pushes the whole local shelf to the cloud for the signed-in user.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Sends the signed-in user's shelf to the cloud. */
internal class BookshelfPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A session with no user id has nothing to push and finishes as success.
        if (RepositoryProvider.sessionState <= 0) return@coroutineScope Result.success()
        // An error from the push fails the job once; it is not retried.
        val error = RepositoryProvider.bookShelfRepository().pushCloudBookShelfAllWithResponse("").blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
