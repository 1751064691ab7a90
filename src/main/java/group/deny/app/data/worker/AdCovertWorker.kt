/*
 * Background job that sends the work input as an ad-conversion report and tells WorkManager
 * whether it went through.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AdConvertReportAction
import kotlinx.coroutines.coroutineScope

/** Reports an ad conversion with the values it was given, then clears the pending flag. */
internal class AdCovertWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Every input value except "isEmptyReport" is turned into a string, so a Boolean true is
        // sent as "true".
        val map = inputData.keyValueMap.filterKeys { it != "isEmptyReport" }.mapValues { it.value.toString() }
        // The action runs only when the report completes; blockingGet returns the error or null
        // instead of throwing.
        val error = RepositoryProvider.store.network.api.reportAdConvert(map)
            .doOnComplete(AdConvertReportAction(RepositoryProvider.sessionRepository()))
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
