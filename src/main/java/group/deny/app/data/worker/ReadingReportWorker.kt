/*
 * Reports today's reading to the book repository when the session value is positive. It blocks on
 * the Rx call inside the coroutine, then maps no error to success and any error to failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.startOfToday
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

internal class ReadingReportWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.sessionState
        // A session value of zero or below skips the report, and the job still succeeds.
        if (userId <= 0) return@coroutineScope Result.success()

        val todayTime = System.currentTimeMillis().startOfToday()
        // Dividing milliseconds by 1000 gives seconds, which fits in Int: for example,
        // 1,700,000,000,000 becomes 1,700,000,000.
        val report = Completable.fromSingle(
            RepositoryProvider.bookRepository().reportReading(userId, (todayTime / 1000).toInt(), true)
        ).blockingGet()

        return@coroutineScope if (report == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
