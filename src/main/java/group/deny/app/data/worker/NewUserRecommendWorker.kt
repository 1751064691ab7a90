/*
 * Loads the new-user book recommendations in the background and reports failure only when that
 * request ends in an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class NewUserRecommendWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val error = RepositoryProvider.recommendRepository()
                .getRecommendWithCache("open_new_user_books", null, null).ignoreElements().blockingGet()
            if (error != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
