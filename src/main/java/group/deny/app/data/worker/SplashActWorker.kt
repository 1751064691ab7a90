/*
 * Background job that refreshes the cached splash operation for the next app start.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Fetches the splash operation and keeps it for the next start; none clears the kept one. */
class SplashActWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            // blockingLast waits for the last item the call emits; an empty stream throws and ends
            // in failure.
            val acts = RepositoryProvider.benefitsRepository().getActOperations(POSITION_SPLASH).blockingLast()
            val sessions = RepositoryProvider.sessionRepository()
            // Only the first operation is kept; an empty list clears the cache.
            acts.list.firstOrNull()?.let { sessions.saveSplash(it) } ?: sessions.clearSplashCache()
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

    companion object {
        const val POSITION_SPLASH = 1
    }
}
