/*
 * Runs the H5 offline check, retrying when it returns false or throws.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import h5.H5OfflineHandler

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so the check runs on at most four attempts and the fifth,
        // with count 4, fails.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        return try {
            val h5OfflineHandler = H5OfflineHandler()
            if (h5OfflineHandler.check()) {
                Result.success()
            } else {
                runAttemptCount
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
