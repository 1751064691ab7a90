/*
 * Fills the initial book library from the recommend repository, mapping a terminating error to
 * failure and completion to success.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // The Rx call is awaited with blockingGet, so the worker's thread stays blocked until the
        // library call terminates.
        return coroutineScope {
            // blockingGet returns the terminating error, or null when the shelf is filled.
            val error = RepositoryProvider.recommendRepository().initBookLibrary().blockingGet()
            if (error != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
