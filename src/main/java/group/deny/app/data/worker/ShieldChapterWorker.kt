/*
 * Syncs shielded chapters through the user repository when the session value is positive. It
 * blocks on the call inside the coroutine.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

internal class ShieldChapterWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.sessionState <= 0) return@coroutineScope Result.success()

        val disposable = RepositoryProvider.userRepository().syncShieldChapters()
        val result = disposable.blockingGet()
        // A null result means success; any other value means failure, and no retry is requested.
        return@coroutineScope if (result == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
