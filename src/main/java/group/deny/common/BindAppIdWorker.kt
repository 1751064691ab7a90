/*
 * A WorkManager job that sends the advertising id, the distinct id and the channel to the task
 * repository, then reports the outcome.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.AppConfig
import kotlinx.coroutines.coroutineScope

/** Binds this install's advertising id and channel to its analytics id on the server. */
internal class BindAppIdWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.taskRepository()
        // blockingGet waits for the Single on the worker's thread. Any error becomes
        // Result.failure, which WorkManager does not retry.
        runCatching { repository.bindAppId(AppConfig.adid, repository.getDistinctId(), AppConfig.channel).blockingGet() }
            .fold({ Result.success() }, { Result.failure() })
    }
}
