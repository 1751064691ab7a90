/*
 * Reports AppConfig.adid to the user repository. On a successful response, it writes the value to
 * an IDENTITY file under AppConfig.dataDir, reads it back, and stores the read-back text as both
 * the cached identity and reportedAdid. The job is skipped when the value is empty or already
 * equals reportedAdid, so running it again after a completed report does nothing. Any error in the
 * blocked-on chain gives Result.failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.network.ModelBuildListener
import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.cachedIdentity
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope
import model.ResultModel
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

class ReportADIDWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (AppConfig.adid.isEmpty() || AppConfig.adid == AppConfig.reportedAdid) return@coroutineScope Result.success()

        // This runs through doOnSuccess and changes state only when the model reports success. A
        // response without success still completes without error, so the worker succeeds.
        val reportADID: (ResultModel) -> Unit = {
            if (it.success) {
                val adid = AppConfig.adid
                // Persist the reported ADID to the IDENTITY file and read it back
                val identity = synchronized(AppConfig) {
                    val dir = File(AppConfig.dataDir ?: "")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(dir, "IDENTITY")
                    try {
                        val stream = FileOutputStream(file)
                        stream.write(adid.toByteArray())
                        stream.close()
                        val reader = RandomAccessFile(file, "r")
                        val bytes = ByteArray(reader.length().toInt())
                        reader.readFully(bytes)
                        reader.close()
                        val content = String(bytes)
                        cachedIdentity = content
                        content
                    } catch (e: Exception) {
                        // Rethrowing inside doOnSuccess turns into an error signal for the chain.
                        // blockingGet then returns it, and the worker fails without reportedAdid
                        // changing.
                        throw RuntimeException(e)
                    }
                }
                AppConfig.reportedAdid = identity
                // Accessing the store fails fast when it has not been initialised yet
                val store = RepositoryProvider.store
                ModelBuildListener.adid = AppConfig.adid
            }
        }
        val disposable = RepositoryProvider.userRepository().reportAdid(AppConfig.adid)
            .doOnSuccess(reportADID)
        val result = Completable.fromSingle(disposable).blockingGet()

        return@coroutineScope if (result == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
