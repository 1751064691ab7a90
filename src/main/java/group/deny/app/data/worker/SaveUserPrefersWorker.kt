/*
 * Sends the integers passed in the work input to the preference repository. It blocks on the Rx
 * call, then maps no error to success and any error to failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

internal class SaveUserPrefersWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing "extra_prefers" entry still sends an empty array instead of skipping the call.
        val prefers = inputData.getIntArray("extra_prefers") ?: intArrayOf()
        val disposable = RepositoryProvider.preferenceRepository().saveUserPrefers(
            prefers
        )
        val result = Completable.fromSingle(disposable).blockingGet()

        return@coroutineScope if (result == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
