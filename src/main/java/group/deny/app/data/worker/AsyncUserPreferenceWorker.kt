/*
 * Background job that refreshes the user's genre preferences and asks WorkManager to retry when
 * the request fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Reads the signed-in user's genre preferences from the server; no user counts as done. */
class AsyncUserPreferenceWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // sessionState holds the signed-in user id; 0 or below means nobody is signed in, and the
        // job ends as done.
        val userId = RepositoryProvider.sessionState
        if (userId <= 0) return@coroutineScope Result.success()
        // ignoreElement drops the loaded preferences, so only the error, or null, comes back.
        val error = RepositoryProvider.preferenceRepository().getPreferences(userId).ignoreElement().blockingGet()
        if (error == null) Result.success() else Result.retry()
    }
}
