/*
 * Enqueues one TapjoyWorker request on a WorkManagerImpl that must be assigned before the first
 * call. createWorkRequest tags the request "TapjoyWorker", and beginUniqueWork with REPLACE under
 * that same name cancels any unfinished request before the new one runs.
 */
package group.deny.app.data.worker

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl

object TapjoyScheduler {
    lateinit var workManager: WorkManagerImpl


    /**
     * Throws IllegalArgumentException for any tag but "TapjoyWorker", the only one the enqueue
     * method passes.
     */
    private fun createWorkRequest(tag: String): WorkRequest {
        return when (tag) {
            "TapjoyWorker" -> {
                OneTimeWorkRequest.Builder(TapjoyWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            else -> throw IllegalArgumentException("no such TAG to create workRequest")
        }
    }

    fun enqueueTapjoyWorker() {
        val work = TapjoyScheduler.createWorkRequest("TapjoyWorker")
        workManager.beginUniqueWork(
            "TapjoyWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }


}
