package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.AppConfig
import kotlinx.coroutines.coroutineScope

/** Signs this install in as a guest by its id when no user is signed in; a new account gets the first shelf and new-user books. */
internal class UuidLoginWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.sessionState > 0) return@coroutineScope Result.success()
        val newUserWork = listOf("InitBookshelfWorker", "NewUserRecommendWorker").map { WorkScheduler.createWorkRequest(it, null) }
        runCatching { RepositoryProvider.authRepository().loginWithUUID(AppConfig.ib) { WorkScheduler.workManager.enqueue(newUserWork) }.blockingGet() }
            .fold({ Result.success() }, { Result.retry() })
    }
}
