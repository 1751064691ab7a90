/*
 * Runs as a WorkManager job that blocks while fetching the action data, warms Glide's cache with
 * each item's image, then stores the result on the application object along with the current
 * session state.
 */
package app.framework.common.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider
import imageloader.GlideLoader
import lc.ActionData

class ActionDialogWorker(val context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            val app = context.applicationContext as MatrixApplication
            // Preload every dialog image while the action data is fetched
            val data = RepositoryProvider.userActionRepository().actionData().doOnSuccess(FunctionAdapter(0) { value ->
                (value as ActionData).actions.forEach { entry ->
                    entry.value.items.forEach { t ->
                        val request = GlideLoader.with(applicationContext).load(t.value.imageUrl)
                        request.preload()
                    }
                }
            }).blockingGet()
            // The session state is set before the assignment, so anything reading app.actionData
            // sees it already filled in.
            app.actionData = data.also { it.sessionState = RepositoryProvider.sessionState }
            Result.Success()
        } catch (error: Throwable) {
            // Any error from the fetch, the image preload or the casts ends the job as a failure
            // rather than a retry.
            Result.Failure()
        }
    }
}
